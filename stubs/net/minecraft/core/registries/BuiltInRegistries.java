// Stand-in for Minecraft's BuiltInRegistries, the item registry only (the game can't be had here).
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final ItemRegistry ITEM = new ItemRegistry();

    private BuiltInRegistries() {}

    public static final class ItemRegistry {
        private final Map<ResourceLocation, Item> byId = new HashMap<>();
        private final Map<Item, ResourceLocation> byItem = new IdentityHashMap<>();

        public Item register(ResourceLocation id, Item item) {
            // A second registration under the same id replaces the first here, where the game's
            // registry throws on a duplicate key.
            byId.put(id, item);
            byItem.put(item, id);
            return item;
        }

        /**
         * An unregistered item gives null here, unlike the game's item registry, which gives its
         * default key (air).
         */
        public ResourceLocation getKey(Item item) {
            return byItem.get(item);
        }

        public Item get(ResourceLocation id) {
            return byId.get(id);
        }
    }
}

// Stand-in for Minecraft's Item (the game can't be had here).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Item {
    private final Item craftingRemainingItem;

    /** @param craftingRemainingItem what a craft leaves behind (a honey bottle leaves a glass bottle), or null */
    public Item(Item craftingRemainingItem) {
        this.craftingRemainingItem = craftingRemainingItem;
    }

    public Component getDescription() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return Component.translatable("item." + id.namespace() + "." + id.path());
    }

    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return craftingRemainingItem != null;
    }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return hasCraftingRemainingItem(stack) ? new ItemStack(craftingRemainingItem, 1) : ItemStack.EMPTY;
    }
}

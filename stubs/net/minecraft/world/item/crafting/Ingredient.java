// Stand-in for Minecraft's Ingredient (the game can't be had here): EMPTY matches only an empty stack.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient();

    private final Item[] items;

    private Ingredient(Item... items) {
        this.items = items;
    }

    public static Ingredient of(Item... items) {
        return items.length == 0 ? EMPTY : new Ingredient(items);
    }

    public ItemStack[] getItems() {
        return Arrays.stream(items).map(item -> new ItemStack(item, 1)).toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(ItemStack stack) {
        return isEmpty() ? stack.isEmpty() : !stack.isEmpty() && Arrays.asList(items).contains(stack.getItem());
    }

    public boolean isEmpty() {
        return items.length == 0;
    }
}

// Stand-in for Minecraft's player Inventory, its 36 main slots (the game can't be had here).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /** Tops up stacks of the same item, then fills empty slots; what doesn't fit stays in {@code stack}. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
            if (!items[i].isEmpty() && items[i].getItem() == stack.getItem()) {
                // Every item stacks to 64 here; the game asks each item.
                items[i].grow(stack.split(ItemStack.MAX_STACK_SIZE - items[i].getCount()).getCount());
            }
        }
        for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) items[i] = stack.split(ItemStack.MAX_STACK_SIZE);
        }
        return stack.isEmpty();
    }
}

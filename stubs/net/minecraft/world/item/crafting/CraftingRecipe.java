// Stand-in for Minecraft's CraftingRecipe (the game can't be had here).
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe {
    ItemStack getResultItem(HolderLookup.Provider registries);

    List<Ingredient> getIngredients();

    default boolean canCraftInDimensions(int width, int height) {
        return width * height >= getIngredients().size();
    }

    default boolean isSpecial() {
        return false;
    }
}

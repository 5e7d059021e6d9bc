// Stand-in for Minecraft's ShapedRecipe (the game can't be had here): width x height ingredients, EMPTY in the gaps.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public record ShapedRecipe(int getWidth, int getHeight, List<Ingredient> getIngredients, ItemStack result)
        implements CraftingRecipe {
    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return getWidth <= width && getHeight <= height;
    }
}

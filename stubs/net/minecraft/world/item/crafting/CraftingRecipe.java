// Stand-in for Minecraft's CraftingRecipe (the game can't be had here).
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe {
    ItemStack getResultItem(HolderLookup.Provider registries);

    List<Ingredient> getIngredients();

    default boolean isSpecial() {
        return false;
    }
}

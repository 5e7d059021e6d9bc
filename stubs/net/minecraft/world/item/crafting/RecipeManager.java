// Stand-in for Minecraft's RecipeManager, crafting recipes only (the game can't be had here).
package net.minecraft.world.item.crafting;

import java.util.List;

public class RecipeManager {
    private final List<RecipeHolder<CraftingRecipe>> craftingRecipes;

    public RecipeManager(List<RecipeHolder<CraftingRecipe>> craftingRecipes) {
        this.craftingRecipes = craftingRecipes;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return type == RecipeType.CRAFTING ? (List) craftingRecipes : List.of();
    }
}

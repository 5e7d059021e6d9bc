// Stand-in for Minecraft's RecipeType, crafting only (the game can't be had here).
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>() {};
}

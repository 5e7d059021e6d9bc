// Stand-in for Minecraft's RecipeHolder (the game can't be had here).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public record RecipeHolder<T>(ResourceLocation id, T value) {}

package com.mivolia.chaincraft.resolve;

import net.minecraft.resources.ResourceLocation;

/**
 * A single step in a crafting chain: craft a specific recipe some number of times.
 */
public record CraftStep(ResourceLocation recipeId, int timesToCraft) {}

package com.mivolia.chaincraft.resolve;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Flattened representation of a crafting recipe, decoupled from Minecraft's recipe types.
 *
 * @param id                unique recipe identifier
 * @param ingredientSlots   one set per ingredient slot — each set contains all
 *                          item keys that are alternatives (empty for an empty slot)
 * @param outputItem        item produced by this recipe
 * @param outputCount       number of items produced per craft
 */
public record RecipeInfo(
        ResourceLocation id,
        List<Set<ResourceLocation>> ingredientSlots,
        ResourceLocation outputItem,
        int outputCount
) {}

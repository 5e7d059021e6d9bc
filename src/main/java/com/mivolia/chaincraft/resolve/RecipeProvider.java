package com.mivolia.chaincraft.resolve;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Callback from the {@link RecipeResolver} to look up recipes that produce a given item.
 */
@FunctionalInterface
public interface RecipeProvider {
    /**
     * An empty list means the item counts as uncraftable and is reported missing.
     */
    List<RecipeInfo> recipesProducing(ResourceLocation itemId);
}

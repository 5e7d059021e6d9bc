package com.mivolia.chaincraft.resolve;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Result of attempting to resolve a crafting recipe chain.
 */
public sealed interface ResolutionResult permits ResolutionResult.Resolved, ResolutionResult.Unresolvable {

    /**
     * The target recipe can be fully crafted. Steps are ordered leaf-first
     * (execute sequentially, each step's outputs satisfy the next).
     * The final step is always the target recipe itself.
     */
    record Resolved(List<CraftStep> steps) implements ResolutionResult {}

    /**
     * Some ingredients are unavailable even after exploring the craftable tree.
     * {@code missingItems} maps those unresolvable ingredient item keys to how many units
     * are needed but not available in the current inventory.
     */
    record Unresolvable(Map<ResourceLocation, Integer> missingItems) implements ResolutionResult {}
}

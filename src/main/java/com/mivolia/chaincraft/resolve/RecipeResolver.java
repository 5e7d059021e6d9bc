/*
 * Plans the sub-crafts needed to make a target crafting recipe from a count snapshot, recursing
 * through the recipes that produce each short ingredient. All recursion shares one snapshot copy,
 * one step list and one missing map. A failed producer alternative is undone by trimming the steps
 * and restoring the counts. A set of items in progress stops cycles, and a depth cap stops deep
 * trees.
 */
package com.mivolia.chaincraft.resolve;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Recursive recipe-chain solver. Given a target recipe and a snapshot of the
 * player's inventory, determines whether the target can be crafted and, if so,
 * which sub-crafting steps are needed to fill the ingredient slots.
 */
public final class RecipeResolver {

    private final RecipeProvider recipeProvider;
    private final int maxDepth;
    /**
     * Depth counts from 0 at the target, so 16 allows 16 levels of sub-recipes below it.
     */
    private static final int DEFAULT_MAX_DEPTH = 16;

    public RecipeResolver(RecipeProvider recipeProvider) {
        this(recipeProvider, DEFAULT_MAX_DEPTH);
    }

    public RecipeResolver(RecipeProvider recipeProvider, int maxDepth) {
        this.recipeProvider = recipeProvider;
        this.maxDepth = maxDepth;
    }

    /**
     * Attempt to resolve the target recipe against the current inventory.
     */
    public ResolutionResult resolve(RecipeInfo target, InventorySnapshot inventory) {
        // The copy keeps the caller's snapshot unchanged whatever the outcome.
        InventorySnapshot snapshot = inventory.copy();
        List<CraftStep> steps = new ArrayList<>();
        Map<ResourceLocation, Integer> missing = new LinkedHashMap<>();

        boolean ok = resolveRecipe(target, snapshot, steps, missing, new HashSet<>(), 0);

        if (ok) {
            // Sub-steps are appended after their own inputs, so adding the target last keeps the
            // list leaf-first.
            steps.add(new CraftStep(target.id(), 1));
            return new ResolutionResult.Resolved(steps);
        }
        return new ResolutionResult.Unresolvable(missing);
    }

    // ── Internal recursive engine ──────────────────────────────────────────────

    private boolean resolveRecipe(RecipeInfo recipe,
                                  InventorySnapshot inventory,
                                  List<CraftStep> steps,
                                  Map<ResourceLocation, Integer> missing,
                                  Set<ResourceLocation> resolving,
                                  int depth) {
        // Past the cap the recipe is not explored; each slot's first alternative is reported as
        // missing instead.
        if (depth > maxDepth) {
            markAllIngredientsMissing(recipe, inventory, missing);
            return false;
        }

        // 1. Record each slot's resolved needed item
        List<Set<ResourceLocation>> ingredientSlots = recipe.ingredientSlots();
        Map<ResourceLocation, Integer> demand = new LinkedHashMap<>();
        List<ResourceLocation> orderedSlots = new ArrayList<>();

        // orderedSlots keeps one entry per slot, null for an empty slot, while demand totals each
        // chosen item; for example, three plank slots give planks→3.
        for (Set<ResourceLocation> slot : ingredientSlots) {
            if (slot.isEmpty()) {
                orderedSlots.add(null);
                continue;
            }
            ResourceLocation needed = pickPreferred(slot, inventory, demand);
            orderedSlots.add(needed);
            if (needed != null) {
                demand.merge(needed, 1, Integer::sum);
            }
        }

        // 2. For each unique needed item, ensure we have enough (craft if needed)
        Map<ResourceLocation, Boolean> subResults = new HashMap<>();

        for (var entry : demand.entrySet()) {
            ResourceLocation item = entry.getKey();
            int totalNeeded = entry.getValue();
            int have = inventory.getCount(item);
            int shortage = totalNeeded - have;

            // When enough is on hand it is taken at once, so later items and sub-crafts see the
            // reduced count.
            if (shortage <= 0) {
                inventory.consume(item, totalNeeded);
                subResults.put(item, true);
                continue;
            }

            // An item already being resolved higher up would recurse forever, so it is counted as
            // missing instead.
            if (!resolving.add(item)) {
                missing.merge(item, shortage, Integer::sum);
                subResults.put(item, false);
                continue;
            }

            List<RecipeInfo> producers = recipeProvider.recipesProducing(item);
            if (producers.isEmpty()) {
                missing.merge(item, shortage, Integer::sum);
                resolving.remove(item);
                subResults.put(item, false);
                continue;
            }

            boolean resolvedThisItem = false;
            Map<ResourceLocation, Integer> missingMark = new LinkedHashMap<>(missing);

            for (RecipeInfo subRecipe : producers) {
                int subOutputCount = subRecipe.outputCount();
                // This is ceiling division: a shortage of 5 with a recipe making 4 needs 2 crafts
                // producing 8, and the 3 extra stay in the snapshot.
                int craftsNeeded = (shortage + subOutputCount - 1) / subOutputCount;
                int produced = craftsNeeded * subOutputCount;

                int stepsMark = steps.size();
                InventorySnapshot invBackup = inventory.copy();

                boolean subOk = true;
                // Each craft resolves the sub-recipe again against the shrinking snapshot, so a
                // second craft needs fresh inputs; the loop stops at the first failure.
                for (int craft = 0; craft < craftsNeeded && subOk; craft++) {
                    subOk = resolveRecipe(subRecipe, inventory, steps, missing, resolving, depth + 1);
                }

                if (subOk) {
                    // The shortages of the alternatives tried before this one no longer count
                    missing.clear();
                    missing.putAll(missingMark);
                    steps.add(new CraftStep(subRecipe.id(), craftsNeeded));
                    inventory.add(item, produced);
                    resolvedThisItem = true;
                    break;
                }

                // On failure, the steps this alternative appended are removed and the counts
                // restored before the next producer is tried.
                while (steps.size() > stepsMark) {
                    steps.remove(steps.size() - 1);
                }
                inventory.restoreFrom(invBackup);
            }

            // Removing the item lets other branches craft it again.
            resolving.remove(item);

            if (!resolvedThisItem) {
                missing.merge(item, shortage, Integer::sum);
                subResults.put(item, false);
            } else {
                inventory.consume(item, totalNeeded);
                subResults.put(item, true);
            }
        }

        // 3. Each slot's item was taken above, once secured, so later sub-crafts can't use it
        boolean allResolved = true;
        for (ResourceLocation needed : orderedSlots) {
            if (needed == null) continue;
            Boolean subOk = subResults.get(needed);
            if (subOk == null || !subOk) {
                allResolved = false;
            }
        }

        return allResolved;
    }

    private void markAllIngredientsMissing(RecipeInfo recipe,
                                            InventorySnapshot inventory,
                                            Map<ResourceLocation, Integer> missing) {
        for (Set<ResourceLocation> slot : recipe.ingredientSlots()) {
            if (slot.isEmpty()) continue;
            ResourceLocation item = pickFirst(slot);
            if (item == null) continue;
            int have = inventory.getCount(item);
            if (have < 1) {
                missing.merge(item, 1 - have, Integer::sum);
            }
        }
    }

    private ResourceLocation pickFirst(Set<ResourceLocation> slot) {
        for (ResourceLocation item : slot) {
            return item;
        }
        return null;
    }

    /**
     * Pick the first alternative still available beyond what is already claimed,
     * falling back to the slot's first alternative.
     */
    private ResourceLocation pickPreferred(Set<ResourceLocation> slot,
                                            InventorySnapshot inventory,
                                            Map<ResourceLocation, Integer> demandSoFar) {
        // Example: a slot listing oak then birch, with 1 oak and 3 birch on hand. The first such
        // slot takes oak (1 > 0 claimed); the second sees the oak fully claimed and takes birch.
        for (ResourceLocation item : slot) {
            int alreadyClaimed = demandSoFar.getOrDefault(item, 0);
            if (inventory.getCount(item) > alreadyClaimed) {
                return item;
            }
        }
        // When nothing is left beyond what is claimed, the first alternative is the one to craft
        // or report as missing.
        return pickFirst(slot);
    }
}

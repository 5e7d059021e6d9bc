/*
 * Runs RecipeResolver directly, with no server. The example's recipes are extended with an iron
 * block that forms a cycle with iron ingots and a second planks recipe made from a stick.
 * resolve() builds a provider that looks up recipes by output item, turns item counts into an
 * InventorySnapshot keyed by item id, and resolves the target to a depth limit. Successful results
 * list their steps with leaves first and the target last; failed results carry a count for each
 * missing item.
 */
package com.mivolia.chaincraft.resolve;

import static com.mivolia.chaincraft.example.ChainCraftExample.IRON_INGOT;
import static com.mivolia.chaincraft.example.ChainCraftExample.OAK_LOG;
import static com.mivolia.chaincraft.example.ChainCraftExample.STICK;
import static com.mivolia.chaincraft.example.ChainCraftExample.recipe;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.mivolia.chaincraft.example.ChainCraftExample;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapelessRecipe;

import org.junit.jupiter.api.Test;

/**
 * Job 8: chain resolution, on the example's recipes, an iron block that makes a cycle with iron ingots, and planks
 * that can also be made from a stick.
 */
class RecipeResolverTest {
    /**
     * Registered in the shared item registry when this class initializes.
     */
    private static final Item IRON_BLOCK =
            BuiltInRegistries.ITEM.register(ResourceLocation.parse("iron_block"), new Item(null));
    private static final RecipeHolder<CraftingRecipe> IRON_BLOCK_FROM_INGOTS =
            ChainCraftExample.shapeless(IRON_BLOCK, 1, Collections.nCopies(9, IRON_INGOT).toArray(Item[]::new));
    /**
     * Extra recipes: 9 ingots from a block, a block from 9 ingots, and 8 planks from a stick,
     * which gets the same id as the log recipe because ids come from the output.
     */
    private static final List<RecipeHolder<CraftingRecipe>> RECIPES = Stream.concat(ChainCraftExample.RECIPES.stream(),
            Stream.of(ChainCraftExample.shapeless(IRON_INGOT, 9, IRON_BLOCK), IRON_BLOCK_FROM_INGOTS,
                    ChainCraftExample.shapeless(ChainCraftExample.OAK_PLANKS, 8, STICK))).toList();

    @Test
    void chainComesOutLeafFirstWithTheTargetLast() {
        // A pickaxe takes 3 planks and 2 sticks, and the sticks take planks too. The 2 logs cover
        // all of it, and the expected list ends with the pickaxe step.
        var result = resolve(recipe("wooden_pickaxe"), 16, Map.of(OAK_LOG, 2));
        assertEquals(List.of(step("oak_planks", 1), step("oak_planks", 1), step("stick", 1),
                step("wooden_pickaxe", 1)), assertInstanceOf(ResolutionResult.Resolved.class, result).steps());
    }

    @Test
    void subRecipeIsResolvedForEachOfItsCrafts() {
        // The chest needs 8 planks, which is 2 crafts of 4 from one log each, so a single step
        // runs twice. With one log, one log is reported missing.
        var result = resolve(recipe("chest"), 16, Map.of(OAK_LOG, 2));
        assertEquals(List.of(step("oak_planks", 2), step("chest", 1)),
                assertInstanceOf(ResolutionResult.Resolved.class, result).steps());
        result = resolve(recipe("chest"), 16, Map.of(OAK_LOG, 1));
        assertEquals(1, missing(result).get(MinecraftBridge.itemKey(OAK_LOG)));
    }

    @Test
    void slotTakesTheAlternativeThatTheInventoryHolds() {
        var either = new RecipeHolder<CraftingRecipe>(ResourceLocation.parse("either"),
                new ShapelessRecipe(List.of(Ingredient.of(STICK, OAK_LOG)), new ItemStack(IRON_BLOCK, 1)));
        // The inventory holds the log, so the slot uses it and only the target step remains.
        var result = resolve(either, 16, Map.of(OAK_LOG, 1));
        assertEquals(List.of(new CraftStep(either.id(), 1)),
                assertInstanceOf(ResolutionResult.Resolved.class, result).steps());
    }

    @Test
    void cycleAndMaxDepthStopAChain() {
        // A block needs ingots, and ingots need a block. The depth limit of 64 is not what stops
        // it, yet one iron block is reported missing.
        var cycle = resolve(IRON_BLOCK_FROM_INGOTS, 64, Map.of());
        assertEquals(1, missing(cycle).get(MinecraftBridge.itemKey(IRON_BLOCK)));
        // At depth 1 the chest's planks are not resolved from logs, so all 8 planks are reported
        // missing.
        var hopper = resolve(recipe("hopper"), 1, Map.of(OAK_LOG, 2, IRON_INGOT, 5));
        assertEquals(8, missing(hopper).get(MinecraftBridge.itemKey(ChainCraftExample.OAK_PLANKS)));
    }

    @Test
    void missingListsNoShortageOfAnAlternativeThatWasPassedOver() {
        // The chest's planks come from the stick once the oak log fails; the iron ingots can't be had
        var hopper = resolve(recipe("hopper"), 16, Map.of(STICK, 1));
        // The expected keys are in this order, and oak_log is not among them.
        assertEquals(List.of(MinecraftBridge.itemKey(IRON_INGOT), MinecraftBridge.itemKey(IRON_BLOCK)),
                List.copyOf(missing(hopper).keySet()));
    }

    private static ResolutionResult resolve(RecipeHolder<CraftingRecipe> target, int maxDepth,
                                            Map<Item, Integer> inventory) {
        // The provider returns, in RECIPES order, every recipe whose output is the item asked for,
        // so the log planks recipe comes before the stick one.
        RecipeProvider provider = MinecraftBridge.wrappingRecipeLookup(item -> RECIPES.stream()
                .filter(r -> r.value().getResultItem(null).getItem() == item).toList(), null);
        Map<ResourceLocation, Integer> counts = new HashMap<>();
        // Counts are re-keyed from items to their registry ids, which the snapshot expects.
        inventory.forEach((item, count) -> counts.put(MinecraftBridge.itemKey(item), count));
        return new RecipeResolver(provider, maxDepth).resolve(MinecraftBridge.toRecipeInfo(target, null),
                new InventorySnapshot(counts));
    }

    private static Map<ResourceLocation, Integer> missing(ResolutionResult result) {
        // Fails the test if the result is anything other than Unresolvable.
        return assertInstanceOf(ResolutionResult.Unresolvable.class, result).missingItems();
    }

    private static CraftStep step(String path, int times) {
        // A bare path parses into the minecraft namespace, matching the example's recipe ids.
        return new CraftStep(ResourceLocation.parse(path), times);
    }
}

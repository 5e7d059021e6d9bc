package com.mivolia.chaincraft.resolve;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Translates between Minecraft crafting recipe objects and the flat records
 * used by the {@link RecipeResolver}.
 */
public final class MinecraftBridge {

    private MinecraftBridge() {}

    /** Returns the registry key for an Item. */
    public static ResourceLocation itemKey(Item item) {
        return BuiltInRegistries.ITEM.getKey(item);
    }

    /**
     * Extracts the set of item keys that satisfy a given Minecraft {@link Ingredient}.
     * An alternatives-list model is used: the {@link RecipeResolver} picks one member
     * from each slot per recipe.
     */
    public static Set<ResourceLocation> ingredientToKeys(Ingredient ingredient) {
        // Insertion order follows the ingredient's item list, which fixes the resolver's first
        // alternative. Duplicate items collapse into one key. An empty ingredient gives an empty
        // set, which the resolver treats as a gap.
        Set<ResourceLocation> keys = new LinkedHashSet<>();
        for (ItemStack stack : ingredient.getItems()) {
            keys.add(itemKey(stack.getItem()));
        }
        return keys;
    }

    /**
     * Convert a {@link RecipeHolder} into a flat {@link RecipeInfo}.
     *
     * @param holder    the recipe holder from the recipe manager
     * @param registries the registry access (used to resolve the result item)
     */
    public static RecipeInfo toRecipeInfo(
            RecipeHolder<? extends CraftingRecipe> holder,
            HolderLookup.Provider registries) {

        CraftingRecipe recipe = holder.value();

        List<Set<ResourceLocation>> slots = new ArrayList<>();
        // There is one set per ingredient, gaps included, so slot positions match
        // recipe.getIngredients().
        for (Ingredient ingredient : recipe.getIngredients()) {
            slots.add(ingredientToKeys(ingredient));
        }

        ItemStack result = recipe.getResultItem(registries);
        ResourceLocation outputItem = itemKey(result.getItem());

        // outputCount is the result stack's count, e.g. 4 for a recipe yielding four items per
        // craft.
        return new RecipeInfo(holder.id(), slots, outputItem, result.getCount());
    }

    /**
     * Build a {@link RecipeProvider} callback that searches crafting recipes by output item.
     *
     * @param recipeLookup looks up all crafting recipes that produce a given output item.
     * @param registries   registry access for resolving result items
     */
    public static RecipeProvider wrappingRecipeLookup(
            Function<Item, List<RecipeHolder<CraftingRecipe>>> recipeLookup,
            HolderLookup.Provider registries) {

        // Every call converts the matching holders anew; nothing is cached.
        return outputItem -> {
            Item item = BuiltInRegistries.ITEM.get(outputItem);
            List<RecipeHolder<CraftingRecipe>> recipes = recipeLookup.apply(item);
            return recipes.stream()
                    .map(h -> toRecipeInfo(h, registries))
                    .toList();
        };
    }
}

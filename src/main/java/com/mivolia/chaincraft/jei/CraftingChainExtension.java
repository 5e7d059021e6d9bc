package com.mivolia.chaincraft.jei;

import com.mivolia.chaincraft.ChainCraftConfig;
import com.mivolia.chaincraft.resolve.InventorySnapshot;
import com.mivolia.chaincraft.resolve.MinecraftBridge;
import com.mivolia.chaincraft.resolve.RecipeInfo;
import com.mivolia.chaincraft.resolve.RecipeProvider;
import com.mivolia.chaincraft.resolve.RecipeResolver;
import com.mivolia.chaincraft.resolve.ResolutionResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;

/**
 * JEI crafting category extension that displays a "Craft Chain" button alongside recipe pages.
 *
 * For each crafting recipe shown, this checks if a recursive chain of sub-recipes
 * can fulfill missing ingredients. If so, it adds a button that lets the user
 * craft the entire chain at once.
 *
 * @param <R> the concrete crafting recipe type
 */
public class CraftingChainExtension<R extends CraftingRecipe> implements ICraftingCategoryExtension<R> {

    @Override
    public void setRecipe(RecipeHolder<R> recipeHolder, IRecipeLayoutBuilder builder,
                          ICraftingGridHelper craftingGridHelper, IFocusGroup focuses) {
        CraftingRecipe recipe = recipeHolder.value();
        ClientLevel level = Minecraft.getInstance().level;
        // With no level loaded, null registries are passed straight to getResultItem.
        RegistryAccess registries = level == null ? null : level.registryAccess();
        // A copy is handed to JEI so the displayed stack is not the recipe's own result instance.
        ItemStack output = recipe.getResultItem(registries).copy();
        craftingGridHelper.createAndSetOutputs(builder, List.of(output));
        // Shapeless recipes report a width and height of 0, so the grid helper places their
        // ingredients without a shape.
        craftingGridHelper.createAndSetIngredients(builder, recipe.getIngredients(),
                getWidth(recipeHolder), getHeight(recipeHolder));
    }

    @Override
    public int getWidth(RecipeHolder<R> recipeHolder) {
        if (recipeHolder.value() instanceof ShapedRecipe shaped) {
            return shaped.getWidth();
        }
        return 0;
    }

    @Override
    public int getHeight(RecipeHolder<R> recipeHolder) {
        if (recipeHolder.value() instanceof ShapedRecipe shaped) {
            return shaped.getHeight();
        }
        return 0;
    }

    /**
     * Special recipes are excluded from this extension.
     */
    @Override
    public boolean isHandled(RecipeHolder<R> recipeHolder) {
        // Only handle non-special crafting recipes
        return !recipeHolder.value().isSpecial();
    }

    @Override
    public void createRecipeExtras(RecipeHolder<R> recipe, IRecipeExtrasBuilder builder,
                                   ICraftingGridHelper craftingGridHelper, IFocusGroup focuses) {
        // The setting is read when extras are built, so a change shows on pages built afterwards.
        if (!ChainCraftConfig.enabled()) return;

        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) return;
        RegistryAccess registries = level.registryAccess();

        // Build the lookup function for the minecraft-free resolver
        RecipeManager recipeManager = level.getRecipeManager();
        // Each lookup scans every crafting recipe and matches on the result item alone, ignoring
        // count and components.
        Function<Item, List<RecipeHolder<CraftingRecipe>>> lookup = outputItem ->
                recipeManager.getAllRecipesFor(RecipeType.CRAFTING).stream()
                        .filter(r -> r.value().getResultItem(registries).getItem() == outputItem)
                        .toList();

        RecipeProvider recipeProvider = MinecraftBridge.wrappingRecipeLookup(lookup, registries);
        // The configured depth limit of 1 to 64 caps how deep the resolver follows sub-recipes.
        RecipeResolver resolver = new RecipeResolver(recipeProvider, ChainCraftConfig.maxChainDepth());

        // Convert to minecraft-free types
        RecipeInfo targetRecipe = MinecraftBridge.toRecipeInfo(recipe, registries);
        // The inventory is counted once here, so the button reflects the inventory when the page
        // was built, not when it is clicked.
        InventorySnapshot snapshot = buildInventorySnapshot(player.getInventory());

        // Resolve the full chain
        ResolutionResult result = resolver.resolve(targetRecipe, snapshot);

        // Only show the button if resolution succeeded and chains into at least one sub-recipe
        if (result instanceof ResolutionResult.Resolved resolved && resolved.steps().size() > 1) {
            // Position is relative to the recipe layout.
            CraftChainButtonWidget widget = new CraftChainButtonWidget(recipe, 56, 40);
            builder.addWidget(widget);
            builder.addGuiEventListener(widget);
        }
    }

    /**
     * Counts the items in the player's inventory by item key.
     * This is computed once when the recipe extras are built.
     */
    private static InventorySnapshot buildInventorySnapshot(Inventory inventory) {
        Map<ResourceLocation, Integer> counts = new HashMap<>();
        // Every inventory slot is counted, and stacks of the same item merge into one total
        // regardless of components.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.isEmpty()) continue;
            ResourceLocation key = MinecraftBridge.itemKey(stack.getItem());
            counts.merge(key, stack.getCount(), Integer::sum);
        }
        return new InventorySnapshot(counts);
    }
}

/*
 * Registers with JEI under a fixed id and attaches the chain-crafting extension to the vanilla
 * crafting category, so shaped and shapeless recipe pages can carry the extra button.
 */
package com.mivolia.chaincraft.jei;

import com.mivolia.chaincraft.ChainCraft;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.IExtendableCraftingRecipeCategory;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;

/** Main JEI plugin for Chain Craft. Registers a button widget on crafting recipe pages. */
@JeiPlugin
public class ChainCraftJeiPlugin implements IModPlugin {
    /**
     * Built from the mod id and "main"; JEI tells plugins apart by this id, returned from
     * getPluginUid.
     */
    private static final ResourceLocation PLUGIN_ID =
            ResourceLocation.fromNamespaceAndPath(ChainCraft.MODID, "main");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerVanillaCategoryExtensions(IVanillaCategoryExtensionRegistration registration) {
        IExtendableCraftingRecipeCategory craftingCategory = registration.getCraftingCategory();
        // Each recipe class gets its own extension instance; the extension has no fields, so the
        // two instances share no state.
        craftingCategory.addExtension(ShapedRecipe.class, new CraftingChainExtension<>());
        craftingCategory.addExtension(ShapelessRecipe.class, new CraftingChainExtension<>());
    }
}

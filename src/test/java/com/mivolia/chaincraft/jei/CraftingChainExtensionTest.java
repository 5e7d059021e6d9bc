/*
 * Covers the JEI side through the example's crafting page. It checks the plug-in id, which recipes
 * the extension accepts, the grid the page shows, the Craft Chain button's area, drawing and
 * tooltip, the cases where the button is absent, and which clicks send a request to the server
 * player. Each test starts a new game in its own temporary directory.
 */
package com.mivolia.chaincraft.jei;

import static com.mivolia.chaincraft.example.ChainCraftExample.recipe;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivolia.chaincraft.Games;
import com.mivolia.chaincraft.example.ChainCraftExample;

import java.nio.file.Path;
import java.util.List;

import mezz.jei.api.gui.widgets.IRecipeWidget;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 3 to 6: the JEI plug-in, a recipe's page, the Craft Chain button and a click on it. */
class CraftingChainExtensionTest {

    @TempDir
    Path gameDirectory;

    @Test
    void pluginExtendsTheCraftingCategoryForShapedAndShapelessRecipes() throws Exception {
        ChainCraftExample game = Games.start(gameDirectory, null);
        assertEquals("chain_craft:main", new ChainCraftJeiPlugin().getPluginUid().toString());
        assertTrue(game.page.show(recipe("chest")));
        assertTrue(game.page.show(recipe("oak_planks")));
    }

    @Test
    void pageShowsTheOutputAndTheGrid() throws Exception {
        ChainCraftExample game = Games.start(gameDirectory, null);
        game.page.show(recipe("stick"));
        // Stick is shaped 1 by 2: width 1, height 2, two ingredient cells, and 4 sticks out.
        assertEquals(List.of(1, 2, 2, 4), List.of(game.page.width, game.page.height, game.page.ingredients.size(),
                game.page.outputs.get(0).getCount()));
        game.page.show(recipe("pumpkin_pie"));
        // A shapeless pie reports a 0 by 0 grid but still lists its 3 ingredients.
        assertEquals(List.of(0, 0, 3), List.of(game.page.width, game.page.height, game.page.ingredients.size()));
        CraftingRecipe special = new CraftingRecipe() {
            public ItemStack getResultItem(HolderLookup.Provider registries) {
                return ItemStack.EMPTY;
            }

            public List<Ingredient> getIngredients() {
                return List.of();
            }

            public boolean isSpecial() {
                return true;
            }
        };
        // A recipe that reports itself as special is not handled, whatever its contents.
        assertFalse(new CraftingChainExtension<>().isHandled(new RecipeHolder<>(ResourceLocation.parse("x"), special)));
    }

    @Test
    void buttonShowsWhenSubRecipesCanMakeTheRecipe() throws Exception {
        ChainCraftExample game = Games.start(gameDirectory, null, Games.HOPPER_MATERIALS);
        game.page.show(recipe("hopper"));
        // The button is 60 by 12 at 56,40, so the point 60,45 used below falls inside it and 0,0
        // falls outside.
        assertEquals(new ScreenRectangle(56, 40, 60, 12), game.page.widgets.get(0).getScreenRectangle());
        // While hovered, the border fill is white, the inner fill is inset by one pixel on each
        // side, and the label is drawn at 0.85 scale.
        assertEquals(List.of("fill (0,0)-(60,12) FFFFFFFF", "fill (1,1)-(59,11) FFE0E0A0",
                "text \"Craft Chain\" at (2.0,2.6) scale 0.85"), game.page.draw(60, 45));
        // When the cursor is away, only the border colour changes, to grey.
        assertEquals("fill (0,0)-(60,12) FF808080", game.page.draw(0, 0).get(0));
        assertEquals(List.of("Craft every missing sub-ingredient from your inventory"), game.page.tooltip(60, 45));
        assertEquals(List.of(), game.page.tooltip(0, 0));
    }

    @Test
    void noButtonWhenDisabledOrCraftableDirectlyOrNotAtAll() throws Exception {
        // Cases: disabled by config; stick made straight from 2 planks; hopper with 1 log, which
        // gives only 4 of the chest's 8 planks.
        assertEquals(List.of(), widgets("enabled = false\n", "hopper", Games.HOPPER_MATERIALS));
        assertEquals(List.of(), widgets("", "stick", "minecraft:oak_planks=2"));
        assertEquals(List.of(), widgets("", "hopper", "minecraft:oak_log=1", "minecraft:iron_ingot=5"));
    }

    private List<IRecipeWidget> widgets(String config, String recipeId, String... stacks) throws Exception {
        ChainCraftExample game = Games.start(gameDirectory, config, stacks);
        game.page.show(recipe(recipeId));
        return game.page.widgets;
    }

    @Test
    void leftClickInsideTheButtonSendsTheRecipeToTheServer() throws Exception {
        ChainCraftExample game = Games.start(gameDirectory, null, Games.HOPPER_MATERIALS);
        game.page.show(recipe("hopper"));
        // The click returns true, and the server's answer arrives in the same call because client
        // and server run in-process.
        assertTrue(game.page.click(60, 45, 0));
        assertEquals(List.of("item.minecraft.hopper is ready to craft"), game.serverPlayer.chat);
    }

    @Test
    void otherClicksSendNothing() throws Exception {
        ChainCraftExample game = Games.start(gameDirectory, null, Games.HOPPER_MATERIALS);
        game.page.show(recipe("hopper"));
        // Button 1 is a right click and is refused.
        assertFalse(game.page.click(60, 45, 1));
        // y 5 is above the button's top at 40, so the listener ignores the click.
        assertFalse(game.page.listeners.get(0).mouseClicked(61, 5, 0));
        // With no open menu on the client, even a left click inside the button sends nothing.
        game.player.containerMenu = null;
        assertFalse(game.page.click(60, 45, 0));
        assertEquals(List.of(), game.serverPlayer.chat);
    }
}

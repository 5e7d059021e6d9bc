/*
 * Drives the server's handling of a craft-chain request. sendToServer goes through the current
 * game's client listener to the server player that shares its inventory, except in the last test,
 * which sends straight to its own player. The tests check the sub-crafts with their sounds and
 * chat, crafting remainders, the silent cases, missing-item reports including the depth limit, the
 * 2 by 2 inventory grid, and rollback after a midway failure.
 */
package com.mivolia.chaincraft.network;

import static com.mivolia.chaincraft.example.ChainCraftExample.OAK_LOG;
import static com.mivolia.chaincraft.example.ChainCraftExample.STICK;
import static com.mivolia.chaincraft.example.ChainCraftExample.SUGAR;
import static com.mivolia.chaincraft.example.ChainCraftExample.recipe;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mivolia.chaincraft.Games;
import com.mivolia.chaincraft.example.ChainCraftExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 7: the server's handling of a craft-chain request. */
class CraftChainNetworkTest {
    /**
     * The inventory after a request that changed nothing: exactly Games.HOPPER_MATERIALS.
     */
    private static final List<String> UNCHANGED = List.of("2 minecraft:oak_log", "5 minecraft:iron_ingot");

    @TempDir
    Path gameDirectory;

    @Test
    void chainCraftsEverySubStepWithASoundEachAndTellsThePlayer() throws Exception {
        ChainCraftExample game = Games.start(gameDirectory, null, Games.HOPPER_MATERIALS);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Sounds and chat lines appear on standard output, so it is captured for the call and
        // restored in finally.
        System.setOut(new PrintStream(printed, true));
        try {
            CraftChainNetwork.sendToServer(recipe("hopper").id());
        } finally {
            System.setOut(out);
        }
        // The 2 logs become 8 planks, and the planks become a chest. The hopper itself is not
        // crafted; only its missing sub-ingredients are.
        assertEquals(List.of("1 minecraft:chest", "5 minecraft:iron_ingot"), game.inventoryContents());
        // There is one pickup sound for each of the two sub-steps (planks, then chest), followed
        // by a level-up sound and the chat line.
        assertEquals(List.of("[sound] minecraft:entity.experience_orb.pickup",
                "[sound] minecraft:entity.experience_orb.pickup", "[sound] minecraft:entity.player.levelup",
                "[chat] item.minecraft.hopper is ready to craft"), printed.toString().lines().toList());
    }

    @Test
    void containerItemComesBack() throws Exception {
        ChainCraftExample game = Games.start(gameDirectory, null,
                "minecraft:pumpkin=1", "minecraft:egg=1", "minecraft:honey_bottle=1");
        CraftChainNetwork.sendToServer(recipe("pumpkin_pie").id());
        // The honey bottle becomes 3 sugar, and its glass bottle comes back. The pumpkin and egg
        // are left for the pie itself.
        assertEquals(List.of("1 minecraft:pumpkin", "1 minecraft:egg", "1 minecraft:glass_bottle", "3 minecraft:sugar"),
                game.inventoryContents());
    }

    @Test
    void ignoredWhenDisabledWithoutCraftingMenuOrForAnUnknownRecipe() throws Exception {
        // After the disabled game, a second start replaces it as the one that sendToServer
        // reaches.
        ChainCraftExample disabled = Games.start(gameDirectory, "enabled = false\n", Games.HOPPER_MATERIALS);
        CraftChainNetwork.sendToServer(recipe("hopper").id());
        assertEquals(UNCHANGED, disabled.inventoryContents());
        // An empty section falls back to defaults, so this game is enabled.
        ChainCraftExample game = Games.start(gameDirectory, "", Games.HOPPER_MATERIALS);
        // "diamond" parses as minecraft:diamond, which has no recipe here.
        CraftChainNetwork.sendToServer(ResourceLocation.parse("diamond"));
        game.serverPlayer.containerMenu = null;
        CraftChainNetwork.sendToServer(recipe("hopper").id());
        assertEquals(UNCHANGED, game.inventoryContents());
        // None of the three ignored requests produces a chat reply.
        assertEquals(List.of(), game.serverPlayer.chat);
    }

    @Test
    void missingMaterialsAreAnswered() throws Exception {
        ChainCraftExample game = Games.start(gameDirectory, null, Games.HOPPER_MATERIALS);
        game.page.show(recipe("hopper"));
        // The test takes both logs out of slot 0 so the chain cannot start.
        game.inventory.getItem(0).split(2);
        game.page.click(60, 45, 0);
        assertEquals(List.of("Can't craft the chain, missing: item.minecraft.oak_log x1, "
                + "item.minecraft.oak_planks x8, item.minecraft.chest x1"), game.serverPlayer.chat);
        // At depth 1 the planks are not resolved further, so only planks and chest are reported
        // and no log.
        ChainCraftExample shallow = Games.start(gameDirectory, "maxChainDepth = 1\n", Games.HOPPER_MATERIALS);
        CraftChainNetwork.sendToServer(recipe("hopper").id());
        assertEquals(UNCHANGED, shallow.inventoryContents());
        assertEquals(List.of("Can't craft the chain, missing: item.minecraft.oak_planks x8, item.minecraft.chest x1"),
                shallow.serverPlayer.chat);
    }

    @Test
    void inventoryScreenCraftsOnlyWhatFitsItsTwoByTwoGrid() throws Exception {
        ChainCraftExample game = Games.start(gameDirectory, null, Games.HOPPER_MATERIALS);
        // The server now has the 2 by 2 inventory menu open instead of a crafting table.
        game.serverPlayer.containerMenu = new InventoryMenu();
        CraftChainNetwork.sendToServer(recipe("hopper").id());
        assertEquals(UNCHANGED, game.inventoryContents());
        // The chest is a 3 by 3 recipe, so it cannot be made here, and nothing is taken.
        assertEquals(List.of("Can't craft the chain, missing: item.minecraft.chest x1"), game.serverPlayer.chat);
        CraftChainNetwork.sendToServer(recipe("stick").id());
        // The stick's planks fit in 2 by 2: one log becomes 4 planks, which go into the next empty
        // slot, and the stick itself is not crafted.
        assertEquals(List.of("1 minecraft:oak_log", "5 minecraft:iron_ingot", "4 minecraft:oak_planks"),
                game.inventoryContents());
    }

    @Test
    void craftThatFailsMidwayGivesBackWhatItTook() throws Exception {
        // The resolver gives the first slot the stick; the server's first match for it is the log the second needs
        var sugar = new RecipeHolder<CraftingRecipe>(ResourceLocation.parse("sugar"), new ShapelessRecipe(
                List.of(Ingredient.of(STICK, OAK_LOG), Ingredient.of(OAK_LOG)), new ItemStack(SUGAR, 1)));
        ChainCraftExample game = Games.start(gameDirectory, null,
                "minecraft:oak_log=1", "minecraft:stick=1", "minecraft:pumpkin=1", "minecraft:egg=1");
        // A second server player on the same inventory, but with a recipe manager that holds the
        // altered sugar recipe.
        ServerPlayer server = new ServerPlayer("Dev", game.inventory,
                new Level(new RecipeManager(List.of(sugar, recipe("pumpkin_pie")))));
        server.containerMenu = new CraftingMenu();
        // Sending through a listener made here reaches this player directly, without going through
        // the Minecraft singleton.
        new ClientPacketListener(server).send(new CraftChainNetwork.CraftChainRequestPayload(recipe("pumpkin_pie").id()));
        // Every slot is back as it was before the request.
        assertEquals(List.of("1 minecraft:oak_log", "1 minecraft:stick", "1 minecraft:pumpkin", "1 minecraft:egg"),
                game.inventoryContents());
        assertEquals(List.of("The craft chain failed: your inventory changed"), server.chat);
    }
}

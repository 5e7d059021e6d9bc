/*
 * Builds a small game in one process so the mod can run without a real client or server. Static
 * initializers register the items and build seven crafting recipes. The constructor starts the mod
 * on a new event bus and posts payload registration. It then creates a server and a client player
 * that share one inventory and one recipe manager, opens a crafting menu on each side, fills the
 * inventory from item=count strings and creates a JEI crafting page backed by the mod's plug-in.
 * main shows a recipe on that page, prints its grid, and if a widget appeared, draws it, reads its
 * tooltip and clicks it one pixel inside its top-left corner.
 */
package com.mivolia.chaincraft.example;

import com.mivolia.chaincraft.ChainCraft;
import com.mivolia.chaincraft.jei.ChainCraftJeiPlugin;
import com.mivolia.chaincraft.resolve.MinecraftBridge;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import mezz.jei.library.CraftingRecipePage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.navigation.ScreenPosition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * The example host: does the game's, NeoForge's and JEI's part for Chain Craft on the stand-ins in {@code stubs/}.
 * It starts the mod, sets up one player with a crafting table open, shows a recipe's page through the JEI
 * plug-in and, if the Craft Chain button is there, clicks it.
 *
 * Arguments: {@code <recipe id> [item=count ...]}; the working directory is the game directory.
 */
public final class ChainCraftExample {

    // ── The game's items and crafting recipes ───────────────────────────────

    public static final Item OAK_LOG = item("oak_log", null);
    /**
     * Each item is registered under the minecraft namespace while the class initializes; the
     * second argument is the crafting remainder, null for none.
     */
    public static final Item OAK_PLANKS = item("oak_planks", null);
    public static final Item STICK = item("stick", null);
    public static final Item CHEST = item("chest", null);
    public static final Item IRON_INGOT = item("iron_ingot", null);
    public static final Item HOPPER = item("hopper", null);
    public static final Item WOODEN_PICKAXE = item("wooden_pickaxe", null);
    public static final Item GLASS_BOTTLE = item("glass_bottle", null);
    /**
     * A honey bottle leaves a glass bottle behind when it is used in a craft. GLASS_BOTTLE must be
     * declared above this line because static fields initialize from top to bottom.
     */
    public static final Item HONEY_BOTTLE = item("honey_bottle", GLASS_BOTTLE);
    public static final Item SUGAR = item("sugar", null);
    public static final Item PUMPKIN = item("pumpkin", null);
    public static final Item EGG = item("egg", null);
    public static final Item PUMPKIN_PIE = item("pumpkin_pie", null);

    /**
     * Shaped grids are listed row by row, and null marks an empty cell. The hopper needs 5 iron
     * ingots and a chest; the chest needs 8 planks; one log crafts 4 planks, so 2 logs are enough,
     * which is what Games.HOPPER_MATERIALS holds. Each recipe's id is its output item's key, so
     * recipe() finds at most one recipe per output.
     */
    public static final List<RecipeHolder<CraftingRecipe>> RECIPES = List.of(
            shapeless(OAK_PLANKS, 4, OAK_LOG),
            shaped(STICK, 4, 1, 2, OAK_PLANKS, OAK_PLANKS),
            shaped(CHEST, 1, 3, 3, OAK_PLANKS, OAK_PLANKS, OAK_PLANKS, OAK_PLANKS, null, OAK_PLANKS,
                    OAK_PLANKS, OAK_PLANKS, OAK_PLANKS),
            shaped(HOPPER, 1, 3, 3, IRON_INGOT, null, IRON_INGOT, IRON_INGOT, CHEST, IRON_INGOT,
                    null, IRON_INGOT, null),
            shaped(WOODEN_PICKAXE, 1, 3, 3, OAK_PLANKS, OAK_PLANKS, OAK_PLANKS, null, STICK, null,
                    null, STICK, null),
            shapeless(SUGAR, 3, HONEY_BOTTLE),
            shapeless(PUMPKIN_PIE, 1, PUMPKIN, SUGAR, EGG));

    // ── The game ────────────────────────────────────────────────────────────

    public final Inventory inventory = new Inventory();
    /**
     * Both players hold the same Inventory object, so server-side crafts show up at once on the
     * client and in inventoryContents.
     */
    public final ServerPlayer serverPlayer;
    public final LocalPlayer player;
    public final CraftingRecipePage page;

    /**
     * Starts the mod and one player, client and server side on one inventory that holds the given stacks.
     *
     * @param stacks {@code item=count}, e.g. {@code minecraft:oak_log=2}
     */
    public ChainCraftExample(Path gameDirectory, String... stacks) {
        // Each example gets its own bus, and the payload event is posted only after the mod has
        // been constructed on it.
        IEventBus modBus = BusBuilder.builder().build();
        new ChainCraft(modBus, new ModContainer(gameDirectory));
        modBus.post(new RegisterPayloadHandlersEvent());

        // Server and client levels share one manager, so both sides see the same recipes.
        RecipeManager recipeManager = new RecipeManager(RECIPES);
        serverPlayer = new ServerPlayer("Dev", inventory, new Level(recipeManager));
        ClientLevel clientLevel = new ClientLevel(recipeManager);
        // The packet listener holds serverPlayer, so client sends are handled in-process by that
        // player.
        player = new LocalPlayer("Dev", inventory, clientLevel, new ClientPacketListener(serverPlayer));
        // Open crafting menus are needed on both sides: the tests show that a null menu on either
        // side stops a request.
        serverPlayer.containerMenu = new CraftingMenu();
        player.containerMenu = new CraftingMenu();
        // These fields are static on the singleton, so the most recently constructed example
        // replaces any earlier one for code that reads Minecraft.getInstance().
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().level = clientLevel;
        for (String stack : stacks) {
            // "minecraft:oak_log=2" splits into the id and "2". A stack with no "=" fails on index
            // 1, and a count that is not a number throws NumberFormatException.
            String[] itemAndCount = stack.split("=");
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(itemAndCount[0]));
            inventory.add(new ItemStack(item, Integer.parseInt(itemAndCount[1])));
        }
        // The page is built last, once the player, level and inventory are in place.
        page = new CraftingRecipePage(new ChainCraftJeiPlugin());
    }

    public static RecipeHolder<CraftingRecipe> recipe(String id) {
        // A bare id such as "chest" parses into the minecraft namespace. An id with no recipe
        // throws NoSuchElementException.
        return RECIPES.stream().filter(r -> r.id().equals(ResourceLocation.parse(id))).findFirst().orElseThrow();
    }

    /** The inventory's stacks, e.g. {@code [5 minecraft:iron_ingot, 1 minecraft:chest]}. */
    public List<String> inventoryContents() {
        List<String> stacks = new ArrayList<>();
        // Slots are read in index order, and empty slots are skipped.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) stacks.add(describe(stack));
        }
        return stacks;
    }

    public static void main(String[] args) {
        // args[0] is the recipe id and the remaining arguments are stacks. With no arguments at
        // all, copyOfRange fails before the game starts.
        ChainCraftExample game = new ChainCraftExample(Path.of(""), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Inventory: " + game.inventoryContents());
        CraftingRecipePage page = game.page;
        // show returns false when the plug-in does not take the recipe.
        if (!page.show(recipe(args[0]))) {
            System.out.println(args[0] + " is left to JEI's own page");
            return;
        }
        System.out.println("Recipe " + args[0] + ", grid " + page.width + " x " + page.height + ":");
        // A shapeless recipe reports width 0, so all its ingredients print on one row; a shaped
        // recipe prints width items per row.
        int columns = page.width > 0 ? page.width : page.ingredients.size();
        // For shaped grids, the ingredient count is width times height, so subList never runs past
        // the end.
        for (int row = 0; row * columns < page.ingredients.size(); row++) {
            System.out.println("  " + page.ingredients.subList(row * columns, (row + 1) * columns).stream()
                    .map(ChainCraftExample::describe).collect(Collectors.joining(" ")));
        }
        System.out.println("Output: " + describe(page.outputs.get(0)));
        // The tests leave this list empty when the mod is disabled, when the recipe can be crafted
        // directly, or when no chain can make it.
        if (page.widgets.isEmpty()) {
            System.out.println("No Craft Chain button");
            return;
        }
        // Only the first widget is used. In the tests it sits at 56,40 and is 60 by 12.
        ScreenPosition button = page.widgets.get(0).getPosition();
        System.out.println("Craft Chain button at " + button.x() + "," + button.y() + ", drawn while hovered:");
        // Adding 1 to the corner keeps the point inside the button, so it draws as hovered.
        page.draw(button.x() + 1, button.y() + 1).forEach(line -> System.out.println("  " + line));
        System.out.println("Tooltip: " + page.tooltip(button.x() + 1, button.y() + 1));
        System.out.println("Clicking it:");
        // Button 0 is the left mouse button, the only one the tests show sending a request.
        page.click(button.x() + 1, button.y() + 1, 0);
        System.out.println("Inventory: " + game.inventoryContents());
    }

    // ── Helpers ─────────────────────────────────────────────────────────────

    private static String describe(ItemStack stack) {
        // For example "5 minecraft:iron_ingot".
        return stack.getCount() + " " + MinecraftBridge.itemKey(stack.getItem());
    }

    private static String describe(Ingredient ingredient) {
        // An empty cell prints "-". Alternatives are joined with "|", for example
        // "minecraft:stick|minecraft:oak_log".
        return ingredient.isEmpty() ? "-" : Arrays.stream(ingredient.getItems())
                .map(stack -> MinecraftBridge.itemKey(stack.getItem()).toString())
                .collect(Collectors.joining("|"));
    }

    private static Item item(String name, Item craftingRemainder) {
        // register returns the item it was given, which is then stored in the static field.
        return BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", name),
                new Item(craftingRemainder));
    }

    public static RecipeHolder<CraftingRecipe> shaped(Item output, int count, int width, int height, Item... grid) {
        // The grid is expected to hold width times height cells in row order; this code does not
        // check that.
        List<Ingredient> ingredients = Arrays.stream(grid)
                .map(item -> item == null ? Ingredient.EMPTY : Ingredient.of(item)).toList();
        return holder(new ShapedRecipe(width, height, ingredients, new ItemStack(output, count)));
    }

    public static RecipeHolder<CraftingRecipe> shapeless(Item output, int count, Item... items) {
        List<Ingredient> ingredients = Arrays.stream(items).map(Ingredient::of).toList();
        return holder(new ShapelessRecipe(ingredients, new ItemStack(output, count)));
    }

    private static RecipeHolder<CraftingRecipe> holder(CraftingRecipe recipe) {
        // The id is taken from the output item's key, so two recipes with the same output get the
        // same id.
        return new RecipeHolder<>(MinecraftBridge.itemKey(recipe.getResultItem(null).getItem()), recipe);
    }
}

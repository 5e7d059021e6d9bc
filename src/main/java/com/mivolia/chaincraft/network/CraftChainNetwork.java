/*
 * Carries a client's request to pre-craft the intermediate ingredients of a chosen crafting
 * recipe, and performs it on the server. The client sends only a recipe id. The server handler
 * checks the player, the config and the open menu, then asks RecipeResolver for a leaf-first plan
 * against a count snapshot of the player's inventory. An unresolvable plan becomes a
 * missing-materials chat message. A resolved plan is replayed against the real inventory, taking
 * one matching item per ingredient and adding outputs and remainders, while the target recipe
 * itself is left for the player and only announced as ready.
 */
package com.mivolia.chaincraft.network;

import com.mivolia.chaincraft.ChainCraft;
import com.mivolia.chaincraft.ChainCraftConfig;
import com.mivolia.chaincraft.resolve.CraftStep;
import com.mivolia.chaincraft.resolve.InventorySnapshot;
import com.mivolia.chaincraft.resolve.MinecraftBridge;
import com.mivolia.chaincraft.resolve.RecipeInfo;
import com.mivolia.chaincraft.resolve.RecipeProvider;
import com.mivolia.chaincraft.resolve.RecipeResolver;
import com.mivolia.chaincraft.resolve.ResolutionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Network payloads and handling for Chain Craft.
 */
public final class CraftChainNetwork {

    // ── Payload ──────────────────────────────────────────────────────────────

    /**
     * Client → Server: request to craft the chain for a specific recipe.
     */
    public record CraftChainRequestPayload(ResourceLocation recipeId) implements CustomPacketPayload {

        /**
         * Identifies this payload; register binds this same type to its codec and server handler.
         */
        public static final Type<CraftChainRequestPayload> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath(ChainCraft.MODID, "craft_chain_request")
        );

        /**
         * Encodes only the recipe id, so the server looks everything else up itself.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, CraftChainRequestPayload> STREAM_CODEC =
                StreamCodec.composite(
                        ResourceLocation.STREAM_CODEC, CraftChainRequestPayload::recipeId,
                        CraftChainRequestPayload::new
                );

        @Override
        public Type<CraftChainRequestPayload> type() {
            return TYPE;
        }
    }

    // ── Registration ─────────────────────────────────────────────────────────

    private CraftChainNetwork() {}

    /**
     * Register all payload handlers.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");

        // C → S: craft chain request
        registrar.playToServer(
                CraftChainRequestPayload.TYPE,
                CraftChainRequestPayload.STREAM_CODEC,
                CraftChainNetwork::handleCraftChainRequest
        );
    }

    // ── Client-side send ─────────────────────────────────────────────────────

    /**
     * Sends a craft chain request for the given recipe to the server, if connected.
     */
    public static void sendToServer(ResourceLocation recipeId) {
        Minecraft mc = Minecraft.getInstance();
        // getConnection() is null when the client isn't connected, and the request is then
        // silently dropped.
        if (mc.getConnection() != null) {
            mc.getConnection().send(new CraftChainRequestPayload(recipeId));
        }
    }

    // ── Server-side handling ─────────────────────────────────────────────────

    private static void handleCraftChainRequest(CraftChainRequestPayload payload, IPayloadContext context) {
        // Payload handlers may run off the main server thread, so all validation and inventory
        // changes are deferred to it through enqueueWork.
        context.enqueueWork(() -> {
            // Only a server-side player has an inventory to change; any other sender is logged and
            // ignored.
            if (!(context.player() instanceof ServerPlayer player)) {
                ChainCraft.LOGGER.warn("Craft chain request from non-server player, ignoring");
                return;
            }

            // Validate: config enabled
            if (!ChainCraftConfig.enabled()) {
                ChainCraft.LOGGER.warn("Player {} sent craft chain request but feature is disabled",
                        player.getName().getString());
                return;
            }

            // Validate: player has a crafting menu open
            var menu = player.containerMenu;
            // Either a crafting table or the player's own 2x2 inventory grid must be open; which
            // one it is also limits the sub-recipes allowed below.
            if (!(menu instanceof CraftingMenu) &&
                    !(menu instanceof InventoryMenu)) {
                ChainCraft.LOGGER.warn("Player {} sent craft chain request without crafting menu open",
                        player.getName().getString());
                return;
            }

            // Look up the recipe
            RecipeManager recipeManager = player.level().getRecipeManager();
            var allRecipes = recipeManager.getAllRecipesFor(RecipeType.CRAFTING);
            // Linear search by id, where the first matching holder wins and no match gives null.
            RecipeHolder<CraftingRecipe> targetHolder = allRecipes.stream()
                    .filter(h -> h.id().equals(payload.recipeId()))
                    .findFirst()
                    .orElse(null);

            if (targetHolder == null) {
                ChainCraft.LOGGER.warn("Player {} requested non-existent recipe {}",
                        player.getName().getString(), payload.recipeId());
                return;
            }

            // Build RecipeProvider + InventorySnapshot; the inventory's own grid crafts only 2x2 sub-recipes
            var registries = player.level().registryAccess();
            // Maps an output item to every crafting recipe whose result has the same Item,
            // ignoring count and components. In the inventory menu, recipes that don't fit 2x2 are
            // dropped, so a chain there uses only sub-recipes the player could make in that grid;
            // the target itself is not filtered.
            Function<Item, List<RecipeHolder<CraftingRecipe>>> lookup =
                    outputItem -> allRecipes.stream()
                            .filter(h -> h.value().getResultItem(registries).getItem() == outputItem)
                            .filter(h -> menu instanceof CraftingMenu || h.value().canCraftInDimensions(2, 2))
                            .toList();

            RecipeProvider recipeProvider = MinecraftBridge.wrappingRecipeLookup(lookup, registries);
            RecipeResolver resolver = new RecipeResolver(recipeProvider, ChainCraftConfig.maxChainDepth());

            RecipeInfo targetRecipe = MinecraftBridge.toRecipeInfo(targetHolder, registries);
            // Holds counts only, and resolving works on it without touching the real inventory,
            // which is why execution below re-checks every ingredient.
            InventorySnapshot snapshot = buildInventorySnapshot(player.getInventory());

            // Resolve
            ResolutionResult result = resolver.resolve(targetRecipe, snapshot);

            // A failed plan changes nothing in the world; the player just gets the joined missing
            // list, for example "Stick x2, Iron Ingot x1".
            if (result instanceof ResolutionResult.Unresolvable unresolvable) {
                String missingList = formatMissingItems(unresolvable.missingItems());
                player.sendSystemMessage(Component.translatable(
                        "chain_craft.message.missing_materials", missingList));
                return;
            }

            // Execute the chain
            ResolutionResult.Resolved resolved = (ResolutionResult.Resolved) result;
            // A Resolved result always ends with the target's step, so dropping that step leaves
            // only the intermediate crafts; a one-step plan gives an empty list, and only the
            // sounds and the ready message follow.
            Inventory inventory = player.getInventory();

            // Execute all steps except the last (which is the target itself)
            List<CraftStep> subIngredientSteps = resolved.steps().subList(0, resolved.steps().size() - 1);

            // Steps run in leaf-first order, so outputs of earlier steps are already in the
            // inventory when a later step needs them.
            for (CraftStep step : subIngredientSteps) {
                // Steps carry only recipe ids, so each one is looked up again in the same recipe
                // list.
                RecipeHolder<CraftingRecipe> stepHolder = allRecipes.stream()
                        .filter(h -> h.id().equals(step.recipeId()))
                        .findFirst()
                        .orElse(null);

                // Aborting here rolls nothing back: crafts from earlier steps stay in the
                // inventory.
                if (stepHolder == null) {
                    ChainCraft.LOGGER.error("Resolved step references unknown recipe {}, aborting chain for {}",
                            step.recipeId(), player.getName().getString());
                    player.sendSystemMessage(Component.translatable("chain_craft.message.craft_chain_error"));
                    return;
                }

                CraftingRecipe recipe = stepHolder.value();

                // Each iteration is one craft: one item per filled slot is taken, then remainders
                // and one copy of the result are added. For example, timesToCraft 3 with an output
                // count of 4 adds 12 items.
                for (int i = 0; i < step.timesToCraft(); i++) {
                    // Consume ingredients
                    List<ItemStack> taken = new ArrayList<>();
                    for (var ingredient : recipe.getIngredients()) {
                        if (ingredient.isEmpty()) continue; // a shaped recipe's gap
                        // Takes from the first slot, in index order, whose stack the ingredient
                        // accepts, so for a slot with alternatives this may be a different item
                        // than the one the resolver counted on.
                        ItemStack consumed = findAndConsume(inventory, ingredient);
                        // An empty stack means nothing matched, so the inventory no longer holds
                        // what the plan assumed.
                        if (consumed.isEmpty()) {
                            ChainCraft.LOGGER.error(
                                    "Inventory changed between resolve and execute for player {}, ingredient {} not found in recipe {}",
                                    player.getName().getString(), ingredient, step.recipeId());
                            // Only this craft's taken items go back; earlier crafts and steps of
                            // the chain stay done.
                            taken.forEach(inventory::add); // give this craft's ingredients back
                            player.sendSystemMessage(Component.translatable("chain_craft.message.craft_chain_error"));
                            return;
                        }
                        taken.add(consumed);
                    }
                    // Remainders are handed out only after every ingredient was found, so an
                    // aborted craft returns just its taken items and never also leaves a remainder
                    // behind.
                    for (ItemStack consumed : taken) {
                        // Handle container items, once the craft has all its ingredients
                        if (consumed.getItem().hasCraftingRemainingItem(consumed)) {
                            ItemStack remainder = consumed.getItem().getCraftingRemainingItem(consumed);
                            if (!inventory.add(remainder)) {
                                // When the inventory can't take the remainder, it is dropped at
                                // the player instead of being lost.
                                player.drop(remainder, false);
                            }
                        }
                    }

                    // Add output
                    ItemStack resultStack = recipe.getResultItem(player.level().registryAccess()).copy();
                    // The copied result goes into the inventory, or is dropped at the player if it
                    // doesn't fit.
                    if (!inventory.add(resultStack)) {
                        player.drop(resultStack, false);
                    }
                }

                // Play subtle sound per crafting step
                player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.3f, 1.5f);
            }

            // Play completion sound
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.5f, 1.2f);

            // Success message
            String finalItemName = targetHolder.value().getResultItem(player.level().registryAccess())
                    .getHoverName().getString();
            // Names the target's result; the target itself is left for the player to craft.
            player.sendSystemMessage(Component.translatable("chain_craft.message.craft_chain_ready", finalItemName));
        });
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /**
     * Build an InventorySnapshot from the player's inventory.
     */
    private static InventorySnapshot buildInventorySnapshot(Inventory inventory) {
        // Sums counts per item key across every container slot, so stacks of 64 and 10 of one item
        // give 74.
        Map<ResourceLocation, Integer> counts = new HashMap<>();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) {
                ResourceLocation key = MinecraftBridge.itemKey(stack.getItem());
                counts.merge(key, stack.getCount(), Integer::sum);
            }
        }
        return new InventorySnapshot(counts);
    }

    /**
     * Find an item in the player's inventory that matches the given ingredient, and consume 1.
     * Returns the consumed ItemStack, or ItemStack.EMPTY if not found.
     */
    private static ItemStack findAndConsume(Inventory inventory, Ingredient ingredient) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && ingredient.test(stack)) {
                // split(1) removes one item from the live stack in that slot and returns it as a
                // one-item stack, which is used for the remainder lookup or for giving the item
                // back.
                return stack.split(1);
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Format missing items map into a human-readable string.
     */
    private static String formatMissingItems(Map<ResourceLocation, Integer> missingItems) {
        // Joins entries as "Name xN" with commas, in the map's iteration order; an empty map gives
        // an empty string.
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (var entry : missingItems.entrySet()) {
            if (!first) sb.append(", ");
            first = false;
            String itemName = BuiltInRegistries.ITEM.get(entry.getKey()).getDescription().getString();
            sb.append(itemName).append(" x").append(entry.getValue());
        }
        return sb.toString();
    }
}

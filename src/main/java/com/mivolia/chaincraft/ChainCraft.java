package com.mivolia.chaincraft;

import com.mojang.logging.LogUtils;
import com.mivolia.chaincraft.network.CraftChainNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;

/**
 * Chain Craft - auto-craft full chains of sub-ingredients for crafting recipes.
 *
 * When viewing a crafting recipe in JEI, click the "Craft Chain" button to automatically
 * craft all missing ingredients step by step, crafting each sub-ingredient first.
 */
@Mod(ChainCraft.MODID)
public class ChainCraft {
    public static final String MODID = "chain_craft";
    public static final String VERSION = "0.0.0-beta.1";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ChainCraft(IEventBus modEventBus, ModContainer modContainer) {
        // COMMON config is registered under a mod subfolder, so the file sits at
        // chain_craft/common.toml inside the config directory.
        modContainer.registerConfig(ModConfig.Type.COMMON, ChainCraftConfig.SPEC, "chain_craft/common.toml");

        LOGGER.info("Chain Craft loaded! v{}", VERSION);
        // The button's server request goes through the payloads registered by this listener, which
        // must sit on the mod event bus.
        modEventBus.addListener(this::onRegisterPayloads);
    }

    private void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        CraftChainNetwork.register(event);
    }
}

package com.mivolia.chaincraft;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Common config. Getters return the defaults until the config is loaded. */
public final class ChainCraftConfig {
    public static final ModConfigSpec SPEC;

    private static final ModConfigSpec.BooleanValue ENABLED;
    private static final ModConfigSpec.IntValue MAX_CHAIN_DEPTH;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.comment("Chain Craft - auto-craft full chains of sub-ingredients for crafting recipes.")
                .push("chainCraft");
        ENABLED = b.comment("Enable the Craft Chain feature.")
                .define("enabled", true);
        MAX_CHAIN_DEPTH = b.comment("Maximum depth for recipe chain resolution.")
                .defineInRange("maxChainDepth", 16, 1, 64);
        b.pop();
        SPEC = b.build();
    }

    private ChainCraftConfig() {}

    /**
     * Config-gated availability. Returns the default (true) until the config is loaded.
     */
    public static boolean enabled() {
        // Before loading, the built-in default is returned instead of reading the config value.
        return SPEC.isLoaded() ? ENABLED.get() : true;
    }
    /**
     * This fallback of 16 must match the default given to defineInRange; change both together.
     */
    public static int maxChainDepth() { return SPEC.isLoaded() ? MAX_CHAIN_DEPTH.get() : 16; }
}

package com.mivolia.chaincraft;

import com.mivolia.chaincraft.example.ChainCraftExample;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Starts the example game for a test, with the config file that the test gives. */
public final class Games {
    /** What a hopper takes through its chain: 2 oak logs for the chest's planks, and 5 iron ingots. */
    public static final String[] HOPPER_MATERIALS = {"minecraft:oak_log=2", "minecraft:iron_ingot=5"};

    private Games() {}

    /** @param config the lines of {@code config/chain_craft/common.toml}'s section; null for no file */
    public static ChainCraftExample start(Path gameDirectory, String config, String... stacks) throws IOException {
        // With null, no file is written, and a file from an earlier start in the same directory
        // stays in effect. "" writes only the section header.
        if (config != null) {
            Path file = gameDirectory.resolve("config/chain_craft/common.toml");
            Files.createDirectories(file.getParent());
            // Keys are read only under the [chainCraft] section.
            Files.writeString(file, "[chainCraft]\n" + config);
        }
        return new ChainCraftExample(gameDirectory, stacks);
    }
}

/*
 * Starts the example game with and without a config file. Checks the load message on standard
 * error, the registration of the craft-chain request type, and config values, including the
 * defaults used for missing or out-of-range keys.
 */
package com.mivolia.chaincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivolia.chaincraft.network.CraftChainNetwork;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 and 2: the mod's start and its config. */
class ChainCraftTest {
    @TempDir
    Path gameDirectory;

    @Test
    void startLogsAndRegistersTheCraftChainRequest() throws Exception {
        // The registrar map is static and shared across tests, so it is cleared first to prove
        // that this start added the type.
        PayloadRegistrar.PLAY_TO_SERVER.clear();
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The load message goes to standard error, so it is captured here. The finally block
        // restores the stream even if start throws.
        System.setErr(new PrintStream(log, true));
        try {
            Games.start(gameDirectory, null);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Chain Craft loaded! v0.0.0-beta.1"));
        assertTrue(PayloadRegistrar.PLAY_TO_SERVER.containsKey(CraftChainNetwork.CraftChainRequestPayload.TYPE));
    }

    @Test
    void configIsReadFromItsFile() throws Exception {
        Games.start(gameDirectory, "enabled = false\nmaxChainDepth = 5\n");
        assertEquals(false, ChainCraftConfig.enabled());
        assertEquals(5, ChainCraftConfig.maxChainDepth());
    }

    @Test
    void missingOrOutOfRangeValuesReadAsDefaults() throws Exception {
        // 65 is outside the accepted range and reads back as 16. enabled is absent and reads back
        // as true.
        Games.start(gameDirectory, "maxChainDepth = 65\n");
        assertEquals(true, ChainCraftConfig.enabled());
        assertEquals(16, ChainCraftConfig.maxChainDepth());
    }
}

// Stand-in for NeoForge's IPayloadContext (NeoForge can't be had here): the work runs on the server at once.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /**
     * Returns nothing here; NeoForge returns a CompletableFuture.
     */
    default void enqueueWork(Runnable task) {
        task.run();
    }
}

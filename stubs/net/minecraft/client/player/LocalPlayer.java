// Stand-in for Minecraft's LocalPlayer (the game can't be had here).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;

    /**
     * Takes a name and an inventory, unlike the game's constructor, which takes the client, its
     * stats and its recipe book among other things.
     */
    public LocalPlayer(String name, Inventory inventory, ClientLevel level, ClientPacketListener connection) {
        super(name, inventory, level);
        this.connection = connection;
    }
}

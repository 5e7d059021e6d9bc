// Stand-in for Minecraft's ServerPlayer (the game can't be had here).
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(String name, Inventory inventory, Level level) {
        super(name, inventory, level);
    }
}

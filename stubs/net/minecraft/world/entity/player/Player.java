// Stand-in for Minecraft's Player (the game can't be had here): it stands at the origin; chat and drops are printed.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    public AbstractContainerMenu containerMenu;
    /** The chat messages this player was sent. */
    public final List<String> chat = new ArrayList<>();

    private final String name;
    private final Inventory inventory;
    private final Level level;

    public Player(String name, Inventory inventory, Level level) {
        this.name = name;
        this.inventory = inventory;
        this.level = level;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return 0;
    }

    public double getY() {
        return 0;
    }

    public double getZ() {
        return 0;
    }

    /**
     * Returns nothing and spawns no item entity, unlike the game's drop, which returns the dropped
     * ItemEntity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        System.out.println("[drop] " + stack.getCount() + " " + stack.getHoverName().getString());
    }

    public void sendSystemMessage(Component message) {
        chat.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }
}

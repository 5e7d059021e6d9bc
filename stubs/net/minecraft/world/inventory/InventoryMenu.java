// Stand-in for Minecraft's InventoryMenu, the type only (the game can't be had here).
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {}

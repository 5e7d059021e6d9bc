// Stand-in for Minecraft's CraftingMenu, the type only (the game can't be had here).
package net.minecraft.world.inventory;

public class CraftingMenu extends AbstractContainerMenu {}

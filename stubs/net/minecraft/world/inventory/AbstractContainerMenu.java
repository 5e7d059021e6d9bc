// Stand-in for Minecraft's AbstractContainerMenu, the type only (the game can't be had here).
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {}

// Stand-in for Minecraft's RegistryAccess (the game can't be had here).
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {}

// Stand-in for NeoForge's ModConfig, its type only (NeoForge can't be had here).
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type { COMMON }
}

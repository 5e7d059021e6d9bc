// Stand-in for NeoForge's ModContainer (NeoForge can't be had here): configs load from config/ in the game directory.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
    private final Path gameDirectory;

    public ModContainer(Path gameDirectory) {
        this.gameDirectory = gameDirectory;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec, String fileName) {
        Path file = gameDirectory.resolve("config").resolve(fileName);
        // Writes no file; NeoForge writes defaults when missing.
        spec.acceptConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
    }
}

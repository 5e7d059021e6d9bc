// Stand-in for NeoForge's IConfigSpec (NeoForge can't be had here).
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public interface IConfigSpec {
    /** Loads the values from a config file's contents (empty when there is no file). */
    void acceptConfig(UnmodifiableConfig config);
}

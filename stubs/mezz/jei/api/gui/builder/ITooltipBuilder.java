// Stand-in for JEI's ITooltipBuilder (JEI can't be had here).
package mezz.jei.api.gui.builder;

import net.minecraft.network.chat.Component;

public interface ITooltipBuilder {
    void add(Component line);
}

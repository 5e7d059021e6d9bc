// Stand-in for JEI's IJeiGuiEventListener (JEI can't be had here).
package mezz.jei.api.gui.inputs;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public interface IJeiGuiEventListener {
    ScreenRectangle getArea();

    boolean mouseClicked(double mouseX, double mouseY, int button);
}

// Stand-in for JEI's IRecipeWidget (JEI can't be had here).
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.builder.ITooltipBuilder;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.ScreenPosition;
import net.minecraft.client.gui.navigation.ScreenRectangle;

public interface IRecipeWidget {
    ScreenPosition getPosition();

    default ScreenRectangle getScreenRectangle() {
        return null;
    }

    void drawWidget(GuiGraphics guiGraphics, double mouseX, double mouseY);

    void getTooltip(ITooltipBuilder tooltip, double mouseX, double mouseY);
}

// Stand-in for JEI's IRecipeExtrasBuilder (JEI can't be had here).
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.inputs.IJeiGuiEventListener;

public interface IRecipeExtrasBuilder {
    void addWidget(IRecipeWidget widget);

    void addGuiEventListener(IJeiGuiEventListener listener);
}

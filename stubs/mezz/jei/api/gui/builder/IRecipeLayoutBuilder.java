// Stand-in for JEI's IRecipeLayoutBuilder (JEI can't be had here).
package mezz.jei.api.gui.builder;

public interface IRecipeLayoutBuilder {}

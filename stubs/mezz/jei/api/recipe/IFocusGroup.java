// Stand-in for JEI's IFocusGroup (JEI can't be had here).
package mezz.jei.api.recipe;

public interface IFocusGroup {}

// Stand-in for JEI's ICraftingGridHelper (JEI can't be had here).
package mezz.jei.api.gui.ingredient;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * JEI's interface also has forms of these calls that take an ingredient type; this stub declares
 * only the two Minecraft-type forms.
 */
public interface ICraftingGridHelper {
    void createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs);

    void createAndSetIngredients(IRecipeLayoutBuilder builder, List<Ingredient> ingredients, int width, int height);
}

// Stand-in for JEI's side (JEI can't be had here): the crafting category's extensions, and one recipe page of it.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.ICraftingGridHelper;
import mezz.jei.api.gui.inputs.IJeiGuiEventListener;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.gui.widgets.IRecipeWidget;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.ICraftingCategoryExtension;
import mezz.jei.api.recipe.category.extensions.vanilla.crafting.IExtendableCraftingRecipeCategory;
import mezz.jei.api.registration.IVanillaCategoryExtensionRegistration;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

public class CraftingRecipePage implements IVanillaCategoryExtensionRegistration, IExtendableCraftingRecipeCategory,
        IRecipeLayoutBuilder, ICraftingGridHelper, IRecipeExtrasBuilder, IFocusGroup {
    private final Map<Class<?>, ICraftingCategoryExtension<?>> extensions = new HashMap<>();

    public List<ItemStack> outputs = List.of();
    public List<Ingredient> ingredients = List.of();
    public int width;
    public int height;
    public final List<IRecipeWidget> widgets = new ArrayList<>();
    public final List<IJeiGuiEventListener> listeners = new ArrayList<>();

    public CraftingRecipePage(IModPlugin plugin) {
        plugin.registerVanillaCategoryExtensions(this);
    }

    /** Lays out the page of a recipe; false when no extension handles it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean show(RecipeHolder<? extends CraftingRecipe> recipe) {
        // The lookup uses the recipe's exact runtime class, so a recipe whose class is a subclass
        // of a registered class finds no extension and the page shows nothing.
        ICraftingCategoryExtension extension = extensions.get(recipe.value().getClass());
        outputs = List.of();
        ingredients = List.of();
        widgets.clear();
        listeners.clear();
        if (extension == null || !extension.isHandled(recipe)) return false;
        extension.setRecipe(recipe, this, this, this);
        extension.createRecipeExtras(recipe, this, this, this);
        return true;
    }

    /** Draws the widgets, with the mouse relative to each; what was drawn, a line each. */
    public List<String> draw(double mouseX, double mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        widgets.forEach(w -> w.drawWidget(graphics, mouseX - w.getPosition().x(), mouseY - w.getPosition().y()));
        return graphics.drawn;
    }

    public List<String> tooltip(double mouseX, double mouseY) {
        List<String> lines = new ArrayList<>();
        for (IRecipeWidget w : widgets) {
            ScreenRectangle area = w.getScreenRectangle();
            if (area != null && area.containsPoint(mouseX, mouseY)) {
                w.getTooltip(line -> lines.add(line.getString()), mouseX - area.x(), mouseY - area.y());
            }
        }
        return lines;
    }

    public boolean click(double mouseX, double mouseY, int button) {
        for (IJeiGuiEventListener listener : listeners) {
            ScreenRectangle area = listener.getArea();
            if (area.containsPoint(mouseX, mouseY)) {
                return listener.mouseClicked(mouseX - area.x(), mouseY - area.y(), button);
            }
        }
        return false;
    }

    @Override
    public IExtendableCraftingRecipeCategory getCraftingCategory() {
        return this;
    }

    @Override
    public <R extends CraftingRecipe> void addExtension(Class<? extends R> recipeClass,
                                                        ICraftingCategoryExtension<R> extension) {
        extensions.put(recipeClass, extension);
    }

    @Override
    public void createAndSetOutputs(IRecipeLayoutBuilder builder, List<ItemStack> outputs) {
        this.outputs = outputs;
    }

    @Override
    public void createAndSetIngredients(IRecipeLayoutBuilder builder, List<Ingredient> ingredients, int width,
                                        int height) {
        this.ingredients = ingredients;
        this.width = width;
        this.height = height;
    }

    @Override
    public void addWidget(IRecipeWidget widget) {
        widgets.add(widget);
    }

    @Override
    public void addGuiEventListener(IJeiGuiEventListener listener) {
        listeners.add(listener);
    }
}

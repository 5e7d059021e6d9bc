/*
 * Draws a small clickable button inside a JEI crafting recipe page and, on a left click within its
 * bounds, sends the recipe's id through CraftChainNetwork. Both drawWidget and mouseClicked
 * compare mouse coordinates against 0..width and 0..height, so they treat them as relative to the
 * widget's origin at (x, y). A click is only sent while the local player has a crafting table menu
 * or the player inventory menu open. Otherwise the click is left unconsumed.
 */
package com.mivolia.chaincraft.jei;

import com.mivolia.chaincraft.network.CraftChainNetwork;

import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.inputs.IJeiGuiEventListener;
import mezz.jei.api.gui.widgets.IRecipeWidget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.ScreenPosition;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

/** Client-side widget for the "Craft Chain" button in JEI crafting recipe pages. */
public class CraftChainButtonWidget implements IRecipeWidget, IJeiGuiEventListener {
    private static final int BUTTON_WIDTH = 60;
    private static final int BUTTON_HEIGHT = 12;

    private final RecipeHolder<? extends CraftingRecipe> recipeHolder;
    private final int x;
    private final int y;

    public CraftChainButtonWidget(RecipeHolder<? extends CraftingRecipe> recipeHolder, int x, int y) {
        this.recipeHolder = recipeHolder;
        this.x = x;
        this.y = y;
    }

    @Override
    public ScreenPosition getPosition() {
        return new ScreenPosition(x, y);
    }

    @Override
    public ScreenRectangle getScreenRectangle() {
        return new ScreenRectangle(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
    }

    @Override
    public ScreenRectangle getArea() {
        return getScreenRectangle();
    }

    @Override
    public void drawWidget(GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // The bounds are inclusive, so a point at exactly x=60 or y=12 also counts as hovered.
        boolean hovered = mouseX >= 0 && mouseX <= BUTTON_WIDTH
                && mouseY >= 0 && mouseY <= BUTTON_HEIGHT;

        // Draw button background
        guiGraphics.fill(0, 0, BUTTON_WIDTH, BUTTON_HEIGHT, hovered ? 0xFFFFFFFF : 0xFF808080);
        // The inner fill is inset by one pixel on each side, leaving a one-pixel border in the
        // outer colour.
        guiGraphics.fill(1, 1, BUTTON_WIDTH - 1, BUTTON_HEIGHT - 1, hovered ? 0xFFE0E0A0 : 0xFFC6C6C6);

        // Draw button text, scaled to fit
        Font font = Minecraft.getInstance().font;
        String text = Component.translatable("chain_craft.jei.craft_chain").getString();
        int textWidth = font.width(text);
        int maxWidth = BUTTON_WIDTH - 4;
        // Shrinks only text that is too wide: an 80 px label against maxWidth 56 gives scale 0.7
        // and a drawn width of 56, while narrower text keeps scale 1.
        float scale = textWidth > maxWidth ? maxWidth / (float) textWidth : 1.0f;

        guiGraphics.pose().pushPose();
        // Centres the scaled text, taking 8 as the glyph height; at scale 1 the vertical offset is
        // (12 - 8) / 2 = 2.
        guiGraphics.pose().translate(
                (BUTTON_WIDTH - textWidth * scale) / 2f,
                (BUTTON_HEIGHT - 8 * scale) / 2f, 0);
        guiGraphics.pose().scale(scale, scale, 1.0f);
        guiGraphics.drawString(font, text, 0, 0, 0xFF000000, false);
        // Restores the pose so that the translate and scale do not leak into later drawing.
        guiGraphics.pose().popPose();
    }

    @Override
    public void getTooltip(ITooltipBuilder tooltip, double mouseX, double mouseY) {
        tooltip.add(Component.translatable("chain_craft.jei.craft_chain.tooltip"));
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button (0) is handled; any other button returns false so other listeners
        // can still receive it.
        if (button != 0) return false;
        if (mouseX >= 0 && mouseX <= BUTTON_WIDTH && mouseY >= 0 && mouseY <= BUTTON_HEIGHT) {
            if (isPlayerInCraftingMenu()) {
                // Only the recipe id is sent, and returning true marks the click as consumed.
                CraftChainNetwork.sendToServer(recipeHolder.id());
                return true;
            }
        }
        return false;
    }

    private static boolean isPlayerInCraftingMenu() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return false;
        AbstractContainerMenu menu = player.containerMenu;
        // InventoryMenu is the player's own inventory screen with its 2x2 crafting grid, so both
        // crafting grids allow the request.
        return menu instanceof CraftingMenu || menu instanceof InventoryMenu;
    }
}

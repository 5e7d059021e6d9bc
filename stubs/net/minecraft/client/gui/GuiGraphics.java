// Stand-in for Minecraft's GuiGraphics (the renderer can't be had here): keeps what was drawn, a line each.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill (%d,%d)-(%d,%d) %08X", x1, y1, x2, y2, color));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        float[] p = pose.last();
        drawn.add(String.format("text \"%s\" at (%.1f,%.1f) scale %.2f", text, p[0] + x * p[2], p[1] + y * p[3], p[2]));
        return x + font.width(text);
    }
}

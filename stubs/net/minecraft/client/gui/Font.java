// Stand-in for Minecraft's Font (the game can't be had here): 6 px a character.
package net.minecraft.client.gui;

public class Font {
    /**
     * The game measures each glyph instead.
     */
    public int width(String text) {
        return 6 * text.length();
    }
}

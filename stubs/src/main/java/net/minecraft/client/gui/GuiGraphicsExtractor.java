// Stand-in for Minecraft's GuiGraphicsExtractor: records what is drawn, as GuiGraphics does.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor extends GuiGraphics {
    public void text(Font font, String text, int x, int y, int colour, boolean shadow) {
        drawString(font, text, x, y, colour);
    }
}

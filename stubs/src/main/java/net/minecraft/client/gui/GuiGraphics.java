// Stand-in for Minecraft's GuiGraphics: it draws nothing, but records each text, filled rectangle and
// icon as a readable line, so that a run can print the screen.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void drawString(Font font, String text, int x, int y, int colour) {
        drawn.add(String.format("text \"%s\" at (%d, %d) colour %08X", text, x, y, colour));
    }

    public void fill(int x1, int y1, int x2, int y2, int colour) {
        drawn.add(String.format("fill (%d, %d)-(%d, %d) colour %08X", x1, y1, x2, y2, colour));
    }

    public void icon(String name, int x, int y) {
        drawn.add(String.format("icon %s at (%d, %d)", name, x, y));
    }
}

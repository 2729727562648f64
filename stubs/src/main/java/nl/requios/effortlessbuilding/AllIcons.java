// Stand-in for the icons of the building mod in nl.requios.effortlessbuilding: an icon draws its name.
package nl.requios.effortlessbuilding;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public enum AllIcons {
    I_FLOOR, I_WALL, I_Y_ON, I_X_ON;

    public void render(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.icon(name(), x, y);
    }
}

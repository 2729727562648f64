// Stand-in for the icons of the building mod in sophisticated.building: an icon draws its name.
package sophisticated.building;

import net.minecraft.client.gui.GuiGraphics;

public enum AllIcons {
    I_FLOOR, I_WALL, I_Y_ON, I_X_ON;

    public void render(GuiGraphics graphics, int x, int y) {
        graphics.icon(name(), x, y);
    }
}

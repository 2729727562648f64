// Stand-in for the radial menu of nl.requios.effortlessbuilding. Its render draws the texts around the
// screen's centre, and its own texts are the build mode's name. Its own click handling only counts the
// clicks, and its sound plays nothing.
package nl.requios.effortlessbuilding.screen;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import nl.requios.effortlessbuilding.buildmode.BuildModeEnum;
import nl.requios.effortlessbuilding.buildmode.BuildModes;
import nl.requios.effortlessbuilding.buildmode.ModeOptions;

public class RadialMenu extends Screen {
    public boolean performedActionUsingMouse;
    public int clicksHandled;

    public RadialMenu() {
        super(new Component("Build mode"));
    }

    public static void playRadialMenuSound() {
    }

    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        BuildModeEnum mode = BuildModes.CLIENT.getBuildMode();
        drawTexts(graphics, mode, width / 2.0, height / 2.0, new ArrayList<>(), new ArrayList<>(), mode.options, mouseX, mouseY, 1.0);
    }

    public void drawTexts(GuiGraphicsExtractor graphics, BuildModeEnum mode, double centerX, double centerY,
                          ArrayList<?> regions, ArrayList<?> buttons, ModeOptions.OptionEnum[] options,
                          int mouseX, int mouseY, double scale) {
        graphics.text(font, mode.name(), (int) centerX, (int) centerY, 0xFFFFFFFF, true);
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        clicksHandled++;
        return false;
    }
}

// Stand-in for the radial menu of sophisticated.building. init() lays out a row of option buttons per
// option, render draws the texts around the screen's centre, and its own texts are the build mode's
// name. A click performs the action, whose own handling only counts the actions; its sound plays
// nothing.
package sophisticated.building.gui.buildmode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import sophisticated.building.SophisticatedBuildingClient;
import sophisticated.building.buildmode.BuildModeEnum;
import sophisticated.building.buildmode.ModeOptions;

public class RadialMenu extends Screen {
    private RadialButtonLayout.Result optionLayout;
    public boolean performedActionUsingMouse;
    public int actionsPerformed;

    public RadialMenu() {
        super(new Component("Build mode"));
    }

    public static void playRadialMenuSound() {
    }

    /** One row per option, with a column per action. */
    public static List<int[]> optionColumns(ModeOptions.OptionEnum[] options) {
        List<int[]> rows = new ArrayList<>();
        for (ModeOptions.OptionEnum option : options) {
            rows.add(IntStream.range(0, option.actions.length).toArray());
        }
        return rows;
    }

    @Override
    protected void init() {
        optionLayout = RadialButtonLayout.layout(optionColumns(SophisticatedBuildingClient.BUILD_MODES.getBuildMode().options));
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY) {
        BuildModeEnum mode = SophisticatedBuildingClient.BUILD_MODES.getBuildMode();
        drawTexts(graphics, mode, width / 2.0, height / 2.0, new ArrayList<>(), new ArrayList<>(), mode.options, mouseX, mouseY);
    }

    public void drawTexts(GuiGraphics graphics, BuildModeEnum mode, double centerX, double centerY,
                          ArrayList<?> regions, ArrayList<?> buttons, ModeOptions.OptionEnum[] options,
                          int mouseX, int mouseY) {
        graphics.drawString(font, mode.name(), (int) centerX, (int) centerY, 0xFFFFFFFF);
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        performAction(true);
        return true;
    }

    public void performAction(boolean fromMouseClick) {
        actionsPerformed++;
    }
}

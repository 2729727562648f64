/*
 * Puts an orientation switch into the radial menu for the Circle and Cylinder modes. A label and
 * two icon buttons are drawn after the menu's texts. A click handler runs before the menu's own
 * handler and sets the matching orientation. Circle offers horizontal on the left and vertical on
 * the right; Cylinder offers vertical on the left and horizontal on the right. Drawing and hit
 * testing share BUTTON_SIZE and inside, but the click handler works out the button centres from
 * the screen size itself, so a layout change must be made in both places.
 */
package com.fenririo.effortlessbuildingverticalcircles.mixin;

import com.fenririo.effortlessbuildingverticalcircles.CircleOrientation;
import com.fenririo.effortlessbuildingverticalcircles.CylinderOrientation;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

import nl.requios.effortlessbuilding.AllIcons;
import nl.requios.effortlessbuilding.buildmode.BuildModeEnum;
import nl.requios.effortlessbuilding.buildmode.BuildModes;
import nl.requios.effortlessbuilding.buildmode.ModeOptions;
import nl.requios.effortlessbuilding.screen.RadialMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extending Screen gives the injected code the inherited width and height fields that the click
 * handler reads.
 */
@Mixin(value = RadialMenu.class, remap = false)
public abstract class RadialMenuMixin extends Screen {
    static {
        CircleOrientation.logMixinLoaded("RadialMenuMixin");
    }

    /**
     * Half of this (13) gives the button's half-width, used in drawing, in hit tests and in
     * mouseClicked.
     */
    private static final int BUTTON_SIZE = 26;

    private static final int OPTION_INDEX = 2;

    @Shadow
    public boolean performedActionUsingMouse;

    /**
     * Exists only to satisfy Screen's constructor; the mixin class itself is never instantiated.
     */
    protected RadialMenuMixin(Component title) {
        super(title);
    }

    /**
     * Injected at TAIL, so the label and buttons are drawn after the menu's own texts. The mode is
     * the one the menu is drawing, and any mode but CIRCLE or CYLINDER adds nothing.
     */
    @Inject(method = "drawTexts(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnl/requios/effortlessbuilding/buildmode/BuildModeEnum;DDLjava/util/ArrayList;Ljava/util/ArrayList;[Lnl/requios/effortlessbuilding/buildmode/ModeOptions$OptionEnum;IID)V", at = @At("TAIL"), require = 1)
    private void effortlessbuildingverticalcircles$renderOrientation(GuiGraphicsExtractor graphics, BuildModeEnum mode,
                                                                   double centerX, double centerY,
                                                                   ArrayList<?> regions, ArrayList<?> buttons,
                                                                   ModeOptions.OptionEnum[] options,
                                                                   int mouseX, int mouseY, double scale,
                                                                   CallbackInfo ci) {
        if (mode != BuildModeEnum.CIRCLE && mode != BuildModeEnum.CYLINDER) return;

        if (mode == BuildModeEnum.CIRCLE) CircleOrientation.logControlInserted();
        else CylinderOrientation.logControlInserted();
        // Horizontal offsets scale but vertical ones do not. At scale 1 with centre (200,100), the
        // label starts at (296,141). Both buttons are centred at y 165, spanning 152 to 178, with
        // the left at x 305 and the right at 331. The buttons are 26 apart, so the two 26-wide
        // squares touch.
        int x = (int) (centerX + 105 * scale - 9);
        int y = (int) centerY - 37 + 78;
        int leftX = (int) (centerX + 105 * scale);
        int rightX = (int) (centerX + 131 * scale);
        int buttonY = (int) centerY - BUTTON_SIZE / 2 + 78;

        CircleOrientation.logRenderCallback(x, y, scale);
        graphics.text(Minecraft.getInstance().font,
                I18n.get("effortlessbuildingverticalcircles.option.orientation"), x, y, 0xEEEFEFFF, true);
        // The left and right order for each mode must match the branches in the click handler.
        if (mode == BuildModeEnum.CIRCLE) {
            drawCircleButton(graphics, mouseX, mouseY, leftX, buttonY,
                    CircleOrientation.Orientation.HORIZONTAL, AllIcons.I_FLOOR);
            drawCircleButton(graphics, mouseX, mouseY, rightX, buttonY,
                    CircleOrientation.Orientation.VERTICAL, AllIcons.I_WALL);
        } else {
            drawCylinderButton(graphics, mouseX, mouseY, leftX, buttonY,
                    CylinderOrientation.Orientation.VERTICAL, AllIcons.I_Y_ON);
            drawCylinderButton(graphics, mouseX, mouseY, rightX, buttonY,
                    CylinderOrientation.Orientation.HORIZONTAL, AllIcons.I_X_ON);
        }
    }

    /**
     * Setting a return value of true skips the menu's own handler, so a click on either button is
     * consumed there.
     */
    @Inject(method = "mouseClicked(Lnet/minecraft/client/input/MouseButtonEvent;Z)Z", at = @At("HEAD"), cancellable = true, require = 1)
    private void effortlessbuildingverticalcircles$clickOrientation(MouseButtonEvent mouseButtonEvent, boolean doubleClick,
                                                                   CallbackInfoReturnable<Boolean> cir) {
        double mouseX = mouseButtonEvent.x();
        double mouseY = mouseButtonEvent.y();
        CircleOrientation.logClickCallback();
        // Reads the current mode from the client build-mode state, not from the menu being drawn.
        BuildModeEnum mode = BuildModes.CLIENT.getBuildMode();
        if (mode != BuildModeEnum.CIRCLE && mode != BuildModeEnum.CYLINDER) return;

        // These are the drawing offsets without scale. They equal the drawn positions when
        // drawTexts received the same centre and a scale of 1, and integer division drops the half
        // pixel of an odd width or height.
        int centerX = width / 2;
        int centerY = height / 2;
        int leftX = centerX + 105;
        int rightX = centerX + 131;
        int y = centerY - BUTTON_SIZE / 2 + 78;

        if (mode == BuildModeEnum.CIRCLE) {
            // The left button is tested first, so a click exactly on the shared edge at centerX +
            // 118 selects the left option.
            if (inside(mouseX, mouseY, leftX, y)) {
                CircleOrientation.setOrientation(CircleOrientation.Orientation.HORIZONTAL);
                RadialMenu.playRadialMenuSound();
                performedActionUsingMouse = true;
                cir.setReturnValue(true);
            } else if (inside(mouseX, mouseY, rightX, y)) {
                CircleOrientation.setOrientation(CircleOrientation.Orientation.VERTICAL);
                RadialMenu.playRadialMenuSound();
                performedActionUsingMouse = true;
                cir.setReturnValue(true);
            }
        } else if (inside(mouseX, mouseY, leftX, y)) {
            CylinderOrientation.setOrientation(CylinderOrientation.Orientation.VERTICAL);
            RadialMenu.playRadialMenuSound();
            performedActionUsingMouse = true;
            cir.setReturnValue(true);
        } else if (inside(mouseX, mouseY, rightX, y)) {
            CylinderOrientation.setOrientation(CylinderOrientation.Orientation.HORIZONTAL);
            RadialMenu.playRadialMenuSound();
            performedActionUsingMouse = true;
            cir.setReturnValue(true);
        }
    }

    private static void drawCircleButton(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                                         int centerX, int centerY,
                                         CircleOrientation.Orientation orientation,
                                         AllIcons icon) {
        boolean selected = CircleOrientation.getOrientation() == orientation;
        drawButton(graphics, mouseX, mouseY, centerX, centerY, selected, icon);
    }

    private static void drawCylinderButton(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                                           int centerX, int centerY,
                                           CylinderOrientation.Orientation orientation,
                                           AllIcons icon) {
        boolean selected = CylinderOrientation.getOrientation() == orientation;
        drawButton(graphics, mouseX, mouseY, centerX, centerY, selected, icon);
    }

    /**
     * Fills a square of side BUTTON_SIZE centred on the given point, then draws the icon with its
     * corner 8 pixels up and left of that centre.
     */
    private static void drawButton(GuiGraphicsExtractor graphics, int mouseX, int mouseY, int centerX, int centerY,
                                   boolean selected, AllIcons icon) {
        boolean hovered = inside(mouseX, mouseY, centerX, centerY);
        // Selected takes precedence over hovered, so the current choice keeps its colour while
        // under the mouse.
        int background = selected ? 0xCC0078D7 : hovered ? 0xAA5E6A73 : 0x99505050;
        graphics.fill(centerX - BUTTON_SIZE / 2, centerY - BUTTON_SIZE / 2,
                centerX + BUTTON_SIZE / 2, centerY + BUTTON_SIZE / 2, background);
        icon.render(graphics, centerX - 8, centerY - 8);
    }

    /**
     * Inclusive bounds on both axes, using 13.0 so fractional mouse coordinates compare against
     * the same ±13 square that drawButton fills.
     */
    private static boolean inside(double mouseX, double mouseY, int centerX, int centerY) {
        return mouseX >= centerX - BUTTON_SIZE / 2.0
                && mouseX <= centerX + BUTTON_SIZE / 2.0
                && mouseY >= centerY - BUTTON_SIZE / 2.0
                && mouseY <= centerY + BUTTON_SIZE / 2.0;
    }
}

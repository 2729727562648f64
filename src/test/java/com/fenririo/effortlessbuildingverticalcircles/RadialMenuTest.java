/*
 * Renders the Effortless Building radial menu on a 400 by 300 screen into the recording graphics
 * stub and compares the drawn lines. It then clicks around the orientation buttons. The mode name
 * is drawn at the screen centre (200, 150).
 */
package com.fenririo.effortlessbuildingverticalcircles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;

import nl.requios.effortlessbuilding.buildmode.BuildModeEnum;
import nl.requios.effortlessbuilding.buildmode.BuildModes;
import nl.requios.effortlessbuilding.screen.RadialMenu;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RadialMenuTest {
    private final RadialMenu menu = new RadialMenu();

    @BeforeEach
    void open() throws Exception {
        Game.start("effortlessbuilding");
        menu.init(400, 300);
    }

    private List<String> draw(BuildModeEnum mode) {
        BuildModes.CLIENT.setBuildMode(mode);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        menu.render(graphics, 0, 0);
        return graphics.drawn;
    }

    @Test
    void drawsTheOrientationControlInCircleAndCylinderModes() {
        // The buttons are each 26 pixels wide, at x 292 to 318 and 318 to 344, and span y 202 to
        // 228. FLOOR carries the selected colour because Game.start left circles horizontal.
        assertEquals(List.of("text \"CIRCLE\" at (200, 150) colour FFFFFFFF",
                "text \"Orientation\" at (296, 191) colour EEEFEFFF",
                "fill (292, 202)-(318, 228) colour CC0078D7", "icon I_FLOOR at (297, 207)",
                "fill (318, 202)-(344, 228) colour 99505050", "icon I_WALL at (323, 207)"), draw(BuildModeEnum.CIRCLE));
        List<String> cylinder = draw(BuildModeEnum.CYLINDER);
        assertTrue(cylinder.contains("icon I_Y_ON at (297, 207)") && cylinder.contains("icon I_X_ON at (323, 207)"));
        // Modes other than circle and cylinder get no orientation row.
        assertEquals(List.of("text \"LINE\" at (200, 150) colour FFFFFFFF"), draw(BuildModeEnum.LINE));
    }

    @Test
    void aClickOnAButtonSwitchesTheOrientationAndOthersFallThrough() {
        BuildModes.CLIENT.setBuildMode(BuildModeEnum.CIRCLE);
        // (331, 215) lies inside the wall button, so the click switches circles to vertical and
        // returns true.
        assertTrue(menu.mouseClicked(new MouseButtonEvent(331, 215), false));
        assertTrue(CircleOrientation.isVertical() && menu.performedActionUsingMouse);
        // The click is consumed before the menu's own handling counts it.
        assertEquals(0, menu.clicksHandled);

        BuildModes.CLIENT.setBuildMode(BuildModeEnum.CYLINDER);
        // x = 345 is one pixel right of the button, so the click falls through to the menu and
        // returns false.
        assertFalse(menu.mouseClicked(new MouseButtonEvent(345, 215), false));
        assertEquals(1, menu.clicksHandled);
        // The bottom-right corner (344, 228) still counts as inside, so both button edges are
        // inclusive.
        assertTrue(menu.mouseClicked(new MouseButtonEvent(344, 228), false));
        assertTrue(CylinderOrientation.isHorizontal());
    }
}

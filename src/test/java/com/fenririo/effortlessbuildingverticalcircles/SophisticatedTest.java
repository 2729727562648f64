/*
 * Repeats the orientation checks against the Sophisticated Building backend. It covers the radial
 * menu row and hover, the first-click lock and the resulting geometry, and the log written when a
 * vertical circle is placed. Each test starts Sophisticated Building in circle mode with the menu
 * opened at 400 by 300.
 */
package com.fenririo.effortlessbuildingverticalcircles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sophisticated.building.SophisticatedBuildingClient;
import sophisticated.building.buildmode.BuildModeEnum;
import sophisticated.building.buildmode.buildmodes.Circle;
import sophisticated.building.buildmode.buildmodes.Cylinder;
import sophisticated.building.gui.buildmode.RadialMenu;
import sophisticated.building.systems.BuilderChain;
import sophisticated.building.utilities.BlockSet;

class SophisticatedTest {
    private final RadialMenu menu = new RadialMenu();

    @BeforeEach
    void start() throws Exception {
        Game.start("sophisticatedbuilding");
        SophisticatedBuildingClient.BUILD_MODES.setBuildMode(BuildModeEnum.CIRCLE);
        menu.init(400, 300);
    }

    @Test
    void radialMenuDrawsTheOrientationRowAndSelectsTheHoveredButton() {
        GuiGraphics graphics = new GuiGraphics();
        // The mouse at (342, 190) is inside the wall button (332 to 352, 180 to 200). That button
        // is drawn in the hover colour with a "Vertical" label under it, while FLOOR keeps the
        // selected colour.
        menu.render(graphics, 342, 190);
        assertEquals(List.of("text \"CIRCLE\" at (200, 150) colour FFFFFFFF",
                "text \"Orientation\" at (301, 166) colour EEEFEFFF",
                "fill (310, 180)-(330, 200) colour CC0078D7", "icon I_FLOOR at (312, 182)",
                "fill (332, 180)-(352, 200) colour AA5E6A73", "icon I_WALL at (334, 182)",
                "text \"Vertical\" at (332, 204) colour FFFFFFFF"), graphics.drawn);
        menu.mouseClicked(new MouseButtonEvent(342, 190), false);
        assertTrue(CircleOrientation.isVertical() && menu.performedActionUsingMouse);
        // The button consumes the click, so the menu's own action count stays 0.
        assertEquals(0, menu.actionsPerformed);
    }

    @Test
    void onlyCircleAndCylinderGetTheRowAndNoStaleHoverActs() {
        SophisticatedBuildingClient.BUILD_MODES.setBuildMode(BuildModeEnum.CYLINDER);
        assertEquals(3, RadialMenu.optionColumns(BuildModeEnum.CYLINDER.options).size());
        SophisticatedBuildingClient.BUILD_MODES.setBuildMode(BuildModeEnum.LINE);
        // The extra column depends on the current build mode, not on the options passed in. The
        // same cylinder options give 2 columns in LINE mode.
        assertEquals(2, RadialMenu.optionColumns(BuildModeEnum.CYLINDER.options).size());

        SophisticatedBuildingClient.BUILD_MODES.setBuildMode(BuildModeEnum.CIRCLE);
        menu.render(new GuiGraphics(), 342, 190);
        // Re-initialising forgets the hover recorded by the render above, so the next action
        // switches nothing.
        menu.init(400, 300);
        menu.performAction(false);
        menu.render(new GuiGraphics(), 342, 190);
        // The hover was recorded in circle mode. After the switch to cylinder mode, it must not
        // flip the cylinder orientation.
        SophisticatedBuildingClient.BUILD_MODES.setBuildMode(BuildModeEnum.CYLINDER);
        menu.performAction(false);
        // Both calls count as actions, yet neither orientation changed from the defaults.
        assertEquals(2, menu.actionsPerformed);
        assertTrue(!CircleOrientation.isVertical() && !CylinderOrientation.isHorizontal());
    }

    @Test
    void firstClickLocksAndTheVerticalAndHorizontalGeometryApply() {
        CircleOrientation.setOrientation(CircleOrientation.Orientation.VERTICAL);
        CylinderOrientation.setOrientation(CylinderOrientation.Orientation.HORIZONTAL);
        Player player = Game.player(Direction.EAST, 5, 2, 3);
        Circle circle = new Circle();
        // Game.log captures stderr, where the first click reports the EAST facing and the FIXED_X
        // plane it locked.
        assertTrue(Game.log(() -> circle.onClick(new BlockSet())).contains("Sophisticated Circle first point locked: facing=EAST plane=FIXED_X"));
        assertEquals(CircleOrientation.Plane.FIXED_X, ((CirclePlaneHolder) circle).effortlessbuildingverticalcircles$getLockedPlane());
        assertEquals(new BlockPos(5, 67, 3), circle.findSecondPos(player, new BlockPos(5, 64, 0), false));
        assertEquals(Game.ring(5), new HashSet<>(circle.getAllBlocks(player, 5, 64, 0, 5, 67, 3)));

        Cylinder cylinder = new Cylinder();
        cylinder.onClick(new BlockSet());
        assertEquals(CircleOrientation.Plane.FIXED_X, ((CylinderAxisHolder) cylinder).effortlessbuildingverticalcircles$getLockedAxis());
        Set<BlockPos> blocks = new HashSet<>(Game.ring(5));
        blocks.addAll(Game.ring(6));
        // The third point at x = 6 gives two rings, one at x = 5 and one at x = 6.
        assertEquals(blocks, new HashSet<>(cylinder.getFinalBlocks(player, 5, 64, 0, 5, 67, 3, 6, 64, 0)));
    }

    @Test
    void placementLogsTheBlockCountOnlyWhileAVerticalCircleIsBuilt() {
        BlockSet blocks = new BlockSet();
        blocks.addAll(Game.ring(5));
        BuilderChain chain = new BuilderChain(blocks);
        // With circles horizontal, placement logs nothing.
        assertEquals("", Game.log(chain::onRightClick));
        CircleOrientation.setOrientation(CircleOrientation.Orientation.VERTICAL);
        // The count, 8, is the size of the preview ring.
        assertTrue(Game.log(chain::onRightClick).contains("Sophisticated CIRCLE final placement uses preview block set: target=BuilderChain#onRightClick()V blocks=8"));
        // The block set sent is the preview set itself.
        assertEquals(blocks, chain.sent.blocks());
    }
}

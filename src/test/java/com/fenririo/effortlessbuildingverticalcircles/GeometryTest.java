/*
 * Calls the orientation geometry helpers directly. It checks that circle start and fill are read
 * from whichever backend is loaded, and that a look parallel to or away from the plane falls back.
 * It also checks how the cylinder axis is inferred from points, and that horizontal circles and
 * vertical cylinders keep the backend's own answers.
 */
package com.fenririo.effortlessbuildingverticalcircles;

import static com.fenririo.effortlessbuildingverticalcircles.CircleOrientation.Plane.FIXED_X;
import static com.fenririo.effortlessbuildingverticalcircles.CircleOrientation.Plane.FIXED_Z;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

import nl.requios.effortlessbuilding.buildmode.ModeOptions;
import nl.requios.effortlessbuilding.buildmode.buildmodes.Circle;
import nl.requios.effortlessbuilding.buildmode.buildmodes.Cylinder;

import org.junit.jupiter.api.Test;

class GeometryTest {
    @Test
    void circleStartAndFillComeFromTheLoadedBackend() throws Exception {
        Game.start("sophisticatedbuilding");
        sophisticated.building.buildmode.ModeOptions.setFill(sophisticated.building.buildmode.ModeOptions.ActionEnum.FULL);
        // Corner start, full: the 4 by 4 square without its corners.
        List<BlockPos> full = CircleOrientation.getVerticalCircleBlocks(FIXED_X, 5, 64, 0, 5, 67, 3);
        // The 12 blocks are the 8 ring blocks plus the 4 inner ones at y 65 to 66, z 1 to 2.
        assertEquals(12, full.size());
        assertTrue(full.containsAll(Game.ring(5)));

        sophisticated.building.buildmode.ModeOptions.setFill(sophisticated.building.buildmode.ModeOptions.ActionEnum.HOLLOW);
        sophisticated.building.buildmode.ModeOptions.setCircleStart(sophisticated.building.buildmode.ModeOptions.ActionEnum.CIRCLE_START_CENTER);
        // Centre start: the first point is the centre and the second lies on the circle.
        List<BlockPos> centred = CircleOrientation.getVerticalCircleBlocks(FIXED_Z, 0, 64, 5, 2, 66, 5);
        // From the centre (0, 64, 5), the second point is offset by 2 in x and in y. The four
        // extreme points therefore lie 2 away, and because the fill is hollow the centre itself is
        // left out.
        assertTrue(centred.containsAll(List.of(new BlockPos(-2, 64, 5), new BlockPos(2, 64, 5), new BlockPos(0, 62, 5), new BlockPos(0, 66, 5))));
        assertFalse(centred.contains(new BlockPos(0, 64, 5)));

        // Once Effortless Building is loaded, the Sophisticated fill setting is ignored.
        // Game.start left Effortless Building's fill hollow, so the result is the 8-block ring,
        // not 12 blocks.
        Game.start("effortlessbuilding");
        sophisticated.building.buildmode.ModeOptions.setFill(sophisticated.building.buildmode.ModeOptions.ActionEnum.FULL);
        assertEquals(Game.ring(5), new HashSet<>(CircleOrientation.getVerticalCircleBlocks(FIXED_X, 5, 64, 0, 5, 67, 3)));
    }

    @Test
    void aLookParallelToThePlaneOrAwayFromItGivesTheFallbackElseTheFirstPoint() {
        BlockPos first = new BlockPos(5, 64, 5);
        BlockPos fallback = new BlockPos(9, 9, 9);
        // The eye is at (0.5, 65.62, 0.5): the planes x = 5.5 and z = 5.5 lie ahead along +x and +z.
        double[][] looks = {{0, 0, 1}, {-1, 0, 0}, {1, 0, 0}, {0, 0, -1}};
        for (int i = 0; i < looks.length; i++) {
            Player player = Game.player(Direction.EAST, looks[i][0], looks[i][1], looks[i][2]);
            // Looks 0 and 1 test the plane x = 5.5: +z runs parallel to it and -x moves away from
            // it. Looks 2 and 3 test z = 5.5 with +x and -z.
            CircleOrientation.Plane plane = i < 2 ? FIXED_X : FIXED_Z;
            assertEquals(fallback, CircleOrientation.findVerticalSecondPos(player, first, plane, fallback));
            // Without a fallback, the first point itself is returned.
            assertEquals(first, CircleOrientation.findVerticalSecondPos(player, first, plane, null));
        }
        // Along the X axis, and with the closest point on the axis behind the eye.
        for (double[] look : new double[][] {{1, 0, 0}, {0, 0, -1}}) {
            Player player = Game.player(Direction.EAST, look[0], look[1], look[2]);
            assertEquals(fallback, CylinderOrientation.findHorizontalLengthPos(player, first, FIXED_X, fallback));
            assertEquals(first, CylinderOrientation.findHorizontalLengthPos(player, first, FIXED_X, null));
        }
    }

    @Test
    void theAxisIsInferredFromThePointsAndNeedsACircleStart() throws Exception {
        // The first two points share only y, which gives no axis. Sharing x, as in the next line,
        // gives FIXED_X.
        assertNull(CylinderOrientation.inferAxis(0, 0, 0, 1, 0, 2));
        assertEquals(FIXED_X, CylinderOrientation.inferAxis(0, 0, 0, 0, 1, 1));
        Game.start("effortlessbuilding");
        // The end cap lies in x = 5 and the third point moves only along x, so these points read
        // as a horizontal cylinder.
        assertTrue(CylinderOrientation.looksLikeHorizontalCylinder(5, 64, 0, 5, 67, 3, 9, 64, 0));
        ModeOptions.setCircleStart(null);
        // With no circle start set, the same points are no longer recognised.
        assertFalse(CylinderOrientation.looksLikeHorizontalCylinder(5, 64, 0, 5, 67, 3, 9, 64, 0));
    }

    @Test
    void horizontalCirclesAndVerticalCylindersKeepTheBackendsOwnResult() throws Exception {
        Game.start("effortlessbuilding");
        // With the default orientations, the downward look meets y = 64.5 near (3.3, 64.5, 2.18).
        // That point lies in block (3, 64, 2).
        Player player = Game.player(Direction.EAST, 5, -2, 3);
        BlockPos first = new BlockPos(5, 64, 0);
        Circle circle = new Circle();
        Cylinder cylinder = new Cylinder();
        assertEquals(new BlockPos(3, 64, 2), circle.findSecondPos(player, first, false));
        assertEquals(new BlockPos(3, 64, 2), cylinder.findSecondPos(player, first, false));
        assertEquals(new BlockPos(3, 65, 2), cylinder.findThirdPos(player, first, new BlockPos(3, 64, 2), false));
        // 16 is the backend's own count for this flat 4 by 4 span, well apart from the 8 blocks
        // the vertical ring rule gives.
        assertEquals(16, circle.getAllBlocks(player, 0, 64, 0, 3, 64, 3).size());
        assertEquals(4, cylinder.getIntermediateBlocks(player, 0, 64, 0, 3, 67, 0).size());
        // That is 16 blocks per layer times the 3 layers from y 64 to 66.
        assertEquals(48, cylinder.getFinalBlocks(player, 0, 64, 0, 3, 64, 3, 3, 66, 3).size());
    }
}

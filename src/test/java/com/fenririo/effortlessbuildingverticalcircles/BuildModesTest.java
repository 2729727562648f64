/*
 * Drives Effortless Building's Circle and Cylinder with the orientation options switched on and
 * checks the geometry and locks that result. Each test restarts the mod through Game.start, which
 * sets circles horizontal and cylinders vertical. Each test therefore sets the orientation it
 * checks. The player's eye is always at (0.5, 65.62, 0.5), so each expected point follows from the
 * look vector.
 */
package com.fenririo.effortlessbuildingverticalcircles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import nl.requios.effortlessbuilding.buildmode.buildmodes.Circle;
import nl.requios.effortlessbuilding.buildmode.buildmodes.Cylinder;
import nl.requios.effortlessbuilding.utilities.BlockSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BuildModesTest {
    /**
     * With the plane FIXED_X, this first point fixes the circle to x = 5.
     */
    private final BlockPos first = new BlockPos(5, 64, 0);

    @BeforeEach
    void start() throws Exception {
        Game.start("effortlessbuilding");
    }

    @Test
    void verticalCircleStandsInThePlaneOfConstantX() {
        CircleOrientation.setOrientation(CircleOrientation.Orientation.VERTICAL);
        // The look ray reaches x = 5.5, the centre of the first block, after one step of (5, 2,
        // 3). That point is (5.5, 67.62, 3.5), which lies in block (5, 67, 3).
        Player player = Game.player(Direction.EAST, 5, 2, 3);
        Circle circle = new Circle();
        assertEquals(new BlockPos(5, 67, 3), circle.findSecondPos(player, first, false));
        // The ring is the 8 edge blocks of the 4 by 4 square from z 0 to 3 and y 64 to 67, without
        // its corners.
        assertEquals(Game.ring(5), new HashSet<>(circle.getAllBlocks(player, 5, 64, 0, 5, 67, 3)));
    }

    @Test
    void horizontalCylinderRepeatsItsEndCapAlongX() {
        CylinderOrientation.setOrientation(CylinderOrientation.Orientation.HORIZONTAL);
        Player player = Game.player(Direction.EAST, 5, 2, 3);
        Cylinder cylinder = new Cylinder();
        // An empty first click locks the axis from the EAST facing of the player that Game.player
        // just installed.
        cylinder.onClick(new BlockSet());
        assertEquals(CircleOrientation.Plane.FIXED_X, ((CylinderAxisHolder) cylinder).effortlessbuildingverticalcircles$getLockedAxis());
        BlockPos second = cylinder.findSecondPos(player, first, false);
        assertEquals(new BlockPos(5, 67, 3), second);
        // The eye moves to (9.5, 65.62, 5.5) and looks along -z. The closest point on the X axis
        // line through the first block's centre has x = 9.5, which gives (9, 64, 0).
        player.eyePosition = player.eyePosition.add(new Vec3(9, 0, 5));
        player.lookAngle = new Vec3(0, 0, -1);
        assertEquals(new BlockPos(9, 64, 0), cylinder.findThirdPos(player, first, second, false));
        // Before the third point is placed, only the end cap at x = 5 is shown.
        assertEquals(Game.ring(5), new HashSet<>(cylinder.getIntermediateBlocks(player, 5, 64, 0, 5, 67, 3)));

        Set<BlockPos> cylinderBlocks = new HashSet<>();
        // The final blocks are one ring for each x from 5 to 9 inclusive: 5 rings of 8 blocks, 40
        // in all.
        for (int x = 5; x <= 9; x++) cylinderBlocks.addAll(Game.ring(x));
        assertEquals(cylinderBlocks, new HashSet<>(cylinder.getFinalBlocks(player, 5, 64, 0, 5, 67, 3, 9, 64, 0)));
        cylinder.initialize();
        assertNull(((CylinderAxisHolder) cylinder).effortlessbuildingverticalcircles$getLockedAxis());
    }

    @Test
    void aNewBuildForgetsTheLockAndTheFirstClickLocksThePlaneFromTheFacing() {
        CircleOrientation.setOrientation(CircleOrientation.Orientation.VERTICAL);
        Player player = Game.player(Direction.EAST, 5, 2, 3);
        Circle circle = new Circle();
        CirclePlaneHolder holder = (CirclePlaneHolder) circle;
        // The player must exist before onClick, because the hook reads Minecraft's current player,
        // not this local variable.
        circle.onClick(new BlockSet());
        assertEquals(CircleOrientation.Plane.FIXED_X, holder.effortlessbuildingverticalcircles$getLockedPlane());
        circle.findSecondPos(player, first, false);
        circle.onClick(new BlockSet());
        circle.initialize();
        assertNull(holder.effortlessbuildingverticalcircles$getLockedPlane());
        assertNull(holder.effortlessbuildingverticalcircles$getLastVerticalSecondPos());

        // Game.player replaces the client's player. The look ray reaches z = -4.5 after one step
        // of (3, 2, -5), at (3.5, 67.62, -4.5), which lies in block (3, 67, -5).
        player = Game.player(Direction.NORTH, 3, 2, -5);
        circle.onClick(new BlockSet());
        assertEquals(CircleOrientation.Plane.FIXED_Z, holder.effortlessbuildingverticalcircles$getLockedPlane());
        assertEquals(new BlockPos(3, 67, -5), circle.findSecondPos(player, new BlockPos(0, 64, -5), false));
    }
}

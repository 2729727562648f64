/*
 * Holds the static choice between vertical and horizontal cylinders, plus the geometry for the
 * horizontal case, where the axis runs along world x or z. Three points define such a cylinder.
 * The first two give the end cap through CircleOrientation's vertical-circle code, with the second
 * found by the same plane hit. The third is the axis point nearest the player's look ray and sets
 * how far the cap is repeated. looksLikeHorizontalCylinder and inferAxis recognise this layout
 * from raw coordinates, and the log methods write each message once.
 */
package com.fenririo.effortlessbuildingverticalcircles;

import com.fenririo.effortlessbuildingverticalcircles.compat.BackendSettings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class CylinderOrientation {
    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    private static Orientation orientation = Orientation.VERTICAL;

    private static boolean loggedControl;
    private static boolean loggedCylinderFindSecond;
    private static boolean loggedCylinderFindThird;
    private static boolean loggedCylinderIntermediate;
    private static boolean loggedCylinderFinal;
    private static boolean loggedThreeClickInitialize;
    private static boolean loggedThreeClickOnClick;
    private static boolean loggedHorizontalPreview;
    private static boolean loggedHorizontalFinal;
    private static boolean loggedHorizontalClientFinalBlocks;

    private CylinderOrientation() {
    }

    public static Orientation getOrientation() {
        return orientation;
    }

    public static boolean isHorizontal() {
        return orientation == Orientation.HORIZONTAL;
    }

    public static void setOrientation(Orientation value) {
        if (orientation != value) {
            EffortlessBuildingVerticalCircles.LOGGER.info("Cylinder Orientation changed to {}", value == Orientation.HORIZONTAL ? "Horizontal" : "Vertical");
        }
        orientation = value;
    }

    /**
     * Reuses the vertical-circle plane hit, so the second point lies in the end-cap plane through
     * the first block's center, perpendicular to the axis.
     */
    public static BlockPos findHorizontalSecondPos(Player player, BlockPos firstPos, CircleOrientation.Plane axis, BlockPos fallback) {
        return CircleOrientation.findVerticalSecondPos(player, firstPos, axis, fallback);
    }

    // Finds the point on the cylinder axis line closest to the player's look ray.
    public static BlockPos findHorizontalLengthPos(Player player, BlockPos firstPos, CircleOrientation.Plane axis, BlockPos fallback) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        Vec3 axisDirection = axis == CircleOrientation.Plane.FIXED_X ? new Vec3(1, 0, 0) : new Vec3(0, 0, 1);
        Vec3 anchor = Vec3.atCenterOf(firstPos);
        Vec3 w = eye.subtract(anchor);

        // Closest points between the ray eye + s*look and the line anchor + u*axisDirection, with
        // look treated as unit length: s = (b*e - d)/(1 - b²) and u = (e - b*d)/(1 - b²). Example:
        // first (0,64,0), FIXED_X, eye (5.5,65.5,-3.5), look (0,0,1) give w = (5,1,-4), b = 0, d =
        // -4, e = 5. So s = 4, u = 5, the point is (5.5,64.5,0.5) and the result is (5,64,0).
        double b = look.dot(axisDirection);
        double d = look.dot(w);
        double e = axisDirection.dot(w);
        double denominator = 1.0 - b * b;
        // A denominator near zero means the look is parallel to the axis, with no single nearest
        // point, so fallback (or firstPos) is returned.
        if (Math.abs(denominator) < 0.0001) {
            return fallback != null ? fallback : firstPos;
        }

        double rayDistance = (b * e - d) / denominator;
        // A negative ray distance puts the nearest point behind the eye.
        if (rayDistance < 0) {
            return fallback != null ? fallback : firstPos;
        }

        double axisDistance = (e - b * d) / denominator;
        Vec3 point = anchor.add(axisDirection.scale(axisDistance));
        // Only the coordinate along the axis moves; y and the other coordinate are copied from
        // firstPos, keeping the result on the axis line.
        if (axis == CircleOrientation.Plane.FIXED_X) {
            return new BlockPos((int) Math.floor(point.x), firstPos.getY(), firstPos.getZ());
        }
        return new BlockPos(firstPos.getX(), firstPos.getY(), (int) Math.floor(point.z));
    }

    /**
     * The cap is built in the plane through point 1 from points 1 and 2, then copied to every axis
     * coordinate from the minimum to the maximum of points 1 and 3, inclusive. FIXED_X with x1 0
     * and x3 -3 gives four copies, at x -3 to 0. Only x3 or z3 of the third point is read.
     */
    public static List<BlockPos> getHorizontalCylinderBlocks(CircleOrientation.Plane axis, int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
        List<BlockPos> result = new ArrayList<>();
        List<BlockPos> endCap = CircleOrientation.getVerticalCircleBlocks(axis, x1, y1, z1, x2, y2, z2);
        if (axis == CircleOrientation.Plane.FIXED_X) {
            int minX = Math.min(x1, x3);
            int maxX = Math.max(x1, x3);
            for (int x = minX; x <= maxX; x++) {
                for (BlockPos block : endCap) {
                    result.add(new BlockPos(x, block.getY(), block.getZ()));
                }
            }
            return result;
        }

        int minZ = Math.min(z1, z3);
        int maxZ = Math.max(z1, z3);
        for (int z = minZ; z <= maxZ; z++) {
            for (BlockPos block : endCap) {
                result.add(new BlockPos(block.getX(), block.getY(), z));
            }
        }
        return result;
    }

    public static boolean looksLikeHorizontalCylinder(int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
        // First two points at the same height never match, and nothing matches while
        // BackendSettings.hasStart() is false.
        if (y1 == y2 || !BackendSettings.hasStart()) {
            return false;
        }

        // True when points 1 and 2 share x and point 3 leaves it, or likewise for z; e.g.
        // (0,64,0), (0,70,5), (4,64,0) match on x.
        return (x1 == x2 && x1 != x3) || (z1 == z2 && z1 != z3);
    }

    /**
     * Same tests as looksLikeHorizontalCylinder without the height and settings checks. x wins
     * when both match, and null means neither did, so callers must handle null.
     */
    public static CircleOrientation.Plane inferAxis(int x1, int z1, int x2, int z2, int x3, int z3) {
        if (x1 == x2 && x1 != x3) {
            return CircleOrientation.Plane.FIXED_X;
        }
        if (z1 == z2 && z1 != z3) {
            return CircleOrientation.Plane.FIXED_Z;
        }
        return null;
    }

    public static void logControlInserted() {
        if (!loggedControl) {
            loggedControl = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Cylinder Orientation control inserted via target nl.requios.effortlessbuilding.screen.RadialMenu#drawTexts(GuiGraphicsExtractor,...)");
        }
    }

    public static void logCylinderFindSecondCallback() {
        if (!loggedCylinderFindSecond) {
            loggedCylinderFindSecond = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Cylinder#findSecondPos injection callback executed");
        }
    }

    public static void logCylinderFindThirdCallback() {
        if (!loggedCylinderFindThird) {
            loggedCylinderFindThird = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Cylinder#findThirdPos injection callback executed");
        }
    }

    public static void logCylinderIntermediateCallback() {
        if (!loggedCylinderIntermediate) {
            loggedCylinderIntermediate = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Cylinder#getIntermediateBlocks injection callback executed");
        }
    }

    public static void logCylinderFinalCallback() {
        if (!loggedCylinderFinal) {
            loggedCylinderFinal = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Cylinder#getFinalBlocks injection callback executed");
        }
    }

    public static void logThreeClickInitializeCallback() {
        if (!loggedThreeClickInitialize) {
            loggedThreeClickInitialize = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("ThreeClicksBuildMode#initialize injection callback executed");
        }
    }

    public static void logThreeClickOnClickCallback() {
        if (!loggedThreeClickOnClick) {
            loggedThreeClickOnClick = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("ThreeClicksBuildMode#onClick injection callback executed");
        }
    }

    public static void logHorizontalPreview(Player player, CircleOrientation.Plane axis) {
        if (!loggedHorizontalPreview) {
            loggedHorizontalPreview = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Horizontal Cylinder preview generation used via target nl.requios.effortlessbuilding.buildmode.buildmodes.Cylinder axis={} client={}", axis, player.level().isClientSide());
        }
    }

    /**
     * Client and server calls are tracked by separate flags, with the client call logged as
     * preview.
     */
    public static void logHorizontalFinal(Player player, CircleOrientation.Plane axis) {
        if (player.level().isClientSide()) {
            if (!loggedHorizontalClientFinalBlocks) {
                loggedHorizontalClientFinalBlocks = true;
                EffortlessBuildingVerticalCircles.LOGGER.info("Horizontal Cylinder preview block generation used via target nl.requios.effortlessbuilding.buildmode.buildmodes.Cylinder#getFinalBlocks axis={}", axis);
            }
        } else if (!loggedHorizontalFinal) {
            loggedHorizontalFinal = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Horizontal Cylinder final placement generation used via target nl.requios.effortlessbuilding.buildmode.buildmodes.Cylinder#getFinalBlocks axis={}", axis);
        }
    }
}

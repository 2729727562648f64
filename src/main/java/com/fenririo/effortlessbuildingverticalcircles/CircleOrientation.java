/*
 * Holds the client-wide choice between horizontal and vertical circles, plus the geometry for the
 * vertical case. A caller picks a Plane with planeForFacing. findVerticalSecondPos then turns the
 * player's view into a second point on that plane. getVerticalCircleBlocks fills the circle or
 * ellipse spanned by the two points by mapping the plane's two free coordinates onto
 * getCircleBlocks. The orientation and the log flags are static, so all callers share them, and
 * each guarded log method writes only on its first call.
 */
package com.fenririo.effortlessbuildingverticalcircles;

import com.fenririo.effortlessbuildingverticalcircles.compat.BackendSettings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class CircleOrientation {
    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    public enum Plane {
        FIXED_X,
        FIXED_Z
    }

    private static Orientation orientation = Orientation.HORIZONTAL;

    /**
     * One-shot guards, each set by its log method on first use. loggedVerticalPreview is shared by
     * logVerticalPreview and the client branch of logVerticalBlocks, so only whichever of those
     * two fires first is written.
     */
    private static boolean loggedControl;
    private static boolean loggedRender;
    private static boolean loggedClick;
    private static boolean loggedCircleFindSecond;
    private static boolean loggedCircleGetAllBlocks;
    private static boolean loggedTwoClickInitialize;
    private static boolean loggedTwoClickOnClick;
    private static boolean loggedVerticalPreview;
    private static boolean loggedVerticalFinal;

    private CircleOrientation() {
    }

    public static Orientation getOrientation() {
        return orientation;
    }

    public static boolean isVertical() {
        return orientation == Orientation.VERTICAL;
    }

    /**
     * Logs only on an actual change but always assigns, so repeating the same value is silent.
     */
    public static void setOrientation(Orientation value) {
        if (orientation != value) {
            EffortlessBuildingVerticalCircles.LOGGER.info("Circle Orientation changed to {}", value == Orientation.VERTICAL ? "Vertical" : "Horizontal");
        }
        orientation = value;
    }

    /**
     * Only an X-axis direction gives FIXED_X; up, down and Z directions all give FIXED_Z.
     */
    public static Plane planeForFacing(Direction direction) {
        return direction.getAxis() == Direction.Axis.X ? Plane.FIXED_X : Plane.FIXED_Z;
    }

    // Intersects the player's look ray with the vertical plane through the first position's block center.
    public static BlockPos findVerticalSecondPos(Player player, BlockPos firstPos, Plane plane, BlockPos fallback) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        // FIXED_X solves eye.x + t*look.x = firstPos.x + 0.5 for t. Example: first (10,64,0), eye
        // (2,65.6,0.3), look (0.8,0,0.6) give t = 8.5/0.8 = 10.625 and hit (10.5,65.6,6.675), so
        // the result is (10,65,6). x is copied from firstPos, so the result stays on the plane.
        if (plane == Plane.FIXED_X) {
            double divisor = look.x;
            // A look nearly parallel to the plane has no usable hit, so fallback (or firstPos when
            // fallback is null) is returned rather than dividing by almost zero.
            if (Math.abs(divisor) < 0.0001) {
                return fallback != null ? fallback : firstPos;
            }
            double t = (firstPos.getX() + 0.5 - eye.x) / divisor;
            // Negative t means the plane lies behind the eye.
            if (t < 0) {
                return fallback != null ? fallback : firstPos;
            }
            Vec3 hit = eye.add(look.scale(t));
            return new BlockPos(firstPos.getX(), (int) Math.floor(hit.y), (int) Math.floor(hit.z));
        }

        double divisor = look.z;
        if (Math.abs(divisor) < 0.0001) {
            return fallback != null ? fallback : firstPos;
        }
        double t = (firstPos.getZ() + 0.5 - eye.z) / divisor;
        if (t < 0) {
            return fallback != null ? fallback : firstPos;
        }
        Vec3 hit = eye.add(look.scale(t));
        return new BlockPos((int) Math.floor(hit.x), (int) Math.floor(hit.y), firstPos.getZ());
    }

    /**
     * Only the first point's fixed coordinate is used (x1 for FIXED_X, z1 for FIXED_Z); the second
     * point's is ignored. The horizontal free coordinate is z for FIXED_X and x for FIXED_Z, and y
     * is always vertical.
     */
    public static List<BlockPos> getVerticalCircleBlocks(Plane plane, int x1, int y1, int z1, int x2, int y2, int z2) {
        if (plane == Plane.FIXED_X) {
            return getCircleBlocks(x1, z1, y1, z2, y2, true);
        }
        return getCircleBlocks(z1, x1, y1, x2, y2, false);
    }

    /**
     * Scans every cell of the rectangle between the two corners and keeps those whose distance
     * from the center fits the ellipse radius in that cell's direction. fixedX maps (fixed,
     * horizontal, vertical) back to world (x, y, z).
     */
    private static List<BlockPos> getCircleBlocks(int fixed, int horizontal1, int vertical1, int horizontal2, int vertical2, boolean fixedX) {
        List<BlockPos> result = new ArrayList<>();

        // Corner start: the two points span the bounding box; center start: the first point is the center.
        float centerHorizontal = horizontal1;
        float centerVertical = vertical1;
        if (BackendSettings.corner()) {
            centerHorizontal = horizontal1 + (horizontal2 - horizontal1) / 2f;
            centerVertical = vertical1 + (vertical2 - vertical1) / 2f;
        } else {
            // Center mode mirrors the second point through the center to get the start corner,
            // e.g. center 0 and second 3 give start -3 and radius 3. Corner mode with 0 and 4
            // gives center 2 and radius 2.
            horizontal1 = (int) (centerHorizontal - (horizontal2 - centerHorizontal));
            vertical1 = (int) (centerVertical - (vertical2 - centerVertical));
        }

        float radiusHorizontal = Math.abs(horizontal2 - centerHorizontal);
        float radiusVertical = Math.abs(vertical2 - centerVertical);

        boolean full = BackendSettings.full();
        // Both loops run inclusively from start to end in whichever direction the values go; when
        // start equals end, the descending branch runs once.
        for (int horizontal = horizontal1; horizontal1 < horizontal2 ? horizontal <= horizontal2 : horizontal >= horizontal2; horizontal += (horizontal1 < horizontal2 ? 1 : -1)) {
            for (int vertical = vertical1; vertical1 < vertical2 ? vertical <= vertical2 : vertical >= vertical2; vertical += (vertical1 < vertical2 ? 1 : -1)) {
                float distance = distance(horizontal, vertical, centerHorizontal, centerVertical);
                float radius = calculateEllipseRadius(centerHorizontal, centerVertical, radiusHorizontal, radiusVertical, horizontal, vertical);

                // Full mode keeps cells with distance below radius + 0.4. Otherwise it keeps a
                // ring between radius - 0.6 and radius + 0.4, about one block thick. With radius
                // 3, a cell at distance 2 is kept only in full mode.
                if (full ? distance < radius + .4f : distance < radius + .4f && distance > radius - .6f) {
                    result.add(fixedX ? new BlockPos(fixed, vertical, horizontal) : new BlockPos(horizontal, vertical, fixed));
                }
            }
        }
        return result;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Polar radius of the ellipse toward the cell, rH*rV/sqrt(rH²sin²θ + rV²cos²θ), with θ the
     * cell's angle from the center. Equal radii give that radius at every angle, e.g. 3*3/sqrt(9)
     * = 3. If both radii are zero the result is NaN, every comparison fails and no cell is kept.
     */
    private static float calculateEllipseRadius(float centerHorizontal, float centerVertical, float radiusHorizontal, float radiusVertical, int horizontal, int vertical) {
        float angle = (float) Math.atan2(vertical - centerVertical, horizontal - centerHorizontal);
        float a = radiusHorizontal * radiusHorizontal * (float) Math.sin(angle) * (float) Math.sin(angle);
        float b = radiusVertical * radiusVertical * (float) Math.cos(angle) * (float) Math.cos(angle);

        return radiusHorizontal * radiusVertical / (float) Math.sqrt(a + b);
    }

    public static void logControlInserted() {
        if (!loggedControl) {
            loggedControl = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Circle Orientation control inserted via target nl.requios.effortlessbuilding.screen.RadialMenu#drawTexts(GuiGraphicsExtractor,...)");
        }
    }

    public static void logMixinLoaded(String mixinClass) {
        EffortlessBuildingVerticalCircles.LOGGER.info("Mixin class initialized: {}", mixinClass);
    }

    public static void logRenderCallback(int x, int y, double scale) {
        if (!loggedRender) {
            loggedRender = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("RadialMenu Orientation render callback executed at label=({}, {}) scale={}", x, y, scale);
        }
    }

    public static void logClickCallback() {
        if (!loggedClick) {
            loggedClick = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("RadialMenu Orientation click callback executed");
        }
    }

    public static void logCircleFindSecondCallback() {
        if (!loggedCircleFindSecond) {
            loggedCircleFindSecond = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Circle#findSecondPos injection callback executed");
        }
    }

    public static void logCircleGetAllBlocksCallback() {
        if (!loggedCircleGetAllBlocks) {
            loggedCircleGetAllBlocks = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Circle#getAllBlocks injection callback executed");
        }
    }

    public static void logTwoClickInitializeCallback() {
        if (!loggedTwoClickInitialize) {
            loggedTwoClickInitialize = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("TwoClicksBuildMode#initialize injection callback executed");
        }
    }

    public static void logTwoClickOnClickCallback() {
        if (!loggedTwoClickOnClick) {
            loggedTwoClickOnClick = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("TwoClicksBuildMode#onClick injection callback executed");
        }
    }

    public static void logVerticalPreview(Plane plane) {
        if (!loggedVerticalPreview) {
            loggedVerticalPreview = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Vertical Circle preview generation used via target nl.requios.effortlessbuilding.buildmode.buildmodes.Circle#findSecondPos plane={}", plane);
        }
    }

    /**
     * Uses the level's client flag to tell preview from final placement. Client calls share the
     * preview flag with logVerticalPreview, while server calls have their own flag.
     */
    public static void logVerticalBlocks(Player player, Plane plane) {
        if (player.level().isClientSide()) {
            if (!loggedVerticalPreview) {
                loggedVerticalPreview = true;
                EffortlessBuildingVerticalCircles.LOGGER.info("Vertical Circle preview block generation used via target nl.requios.effortlessbuilding.buildmode.buildmodes.Circle#getAllBlocks plane={}", plane);
            }
        } else if (!loggedVerticalFinal) {
            loggedVerticalFinal = true;
            EffortlessBuildingVerticalCircles.LOGGER.info("Vertical Circle final placement generation used via target nl.requios.effortlessbuilding.buildmode.buildmodes.Circle#getAllBlocks plane={}", plane);
        }
    }
}

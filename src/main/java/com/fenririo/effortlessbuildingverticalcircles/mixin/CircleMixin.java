/*
 * Adds a vertical-circle path to the Circle build mode by running code at the start of two of its
 * methods. When the vertical orientation is active, the second-position lookup locks a plane from
 * the player's facing on first use and stores it on the instance. It then returns a position
 * computed in that plane. The block-list lookup picks a plane from the coordinates the two corners
 * share and returns a vertical circle. An intercept that returns without setting a value lets the
 * method's own body run, and the holder accessors let other code read or replace the per-instance
 * state.
 */
package com.fenririo.effortlessbuildingverticalcircles.mixin;

import com.fenririo.effortlessbuildingverticalcircles.CircleOrientation;
import com.fenririo.effortlessbuildingverticalcircles.CirclePlaneHolder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

import nl.requios.effortlessbuilding.buildmode.buildmodes.Circle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Targets the Circle class and also the class named in targets. With remap = false, each method
 * and descriptor string below is used exactly as written, so with require = 1 a signature change
 * in the target makes loading fail.
 */
@Mixin(value = Circle.class, targets = "sophisticated.building.buildmode.buildmodes.Circle", remap = false)
public abstract class CircleMixin implements CirclePlaneHolder {
    static {
        CircleOrientation.logMixinLoaded("CircleMixin");
    }

    /**
     * Plane for the current vertical circle. It is null until the first vertical second-position
     * lookup fills it from the player's facing.
     */
    @Unique
    private CircleOrientation.Plane effortlessbuildingverticalcircles$lockedPlane;

    /**
     * Result of the previous vertical lookup, handed back to
     * CircleOrientation.findVerticalSecondPos on the next call; null before the first one.
     */
    @Unique
    private BlockPos effortlessbuildingverticalcircles$lastVerticalSecondPos;

    @Override
    public void effortlessbuildingverticalcircles$setLockedPlane(CircleOrientation.Plane plane) {
        effortlessbuildingverticalcircles$lockedPlane = plane;
    }

    @Override
    public CircleOrientation.Plane effortlessbuildingverticalcircles$getLockedPlane() {
        return effortlessbuildingverticalcircles$lockedPlane;
    }

    @Override
    public void effortlessbuildingverticalcircles$setLastVerticalSecondPos(BlockPos pos) {
        effortlessbuildingverticalcircles$lastVerticalSecondPos = pos;
    }

    @Override
    public BlockPos effortlessbuildingverticalcircles$getLastVerticalSecondPos() {
        return effortlessbuildingverticalcircles$lastVerticalSecondPos;
    }

    /**
     * Calling setReturnValue on cir skips Circle's own body and returns that position, while a
     * plain return lets the body compute it.
     */
    @Inject(method = "findSecondPos(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/core/BlockPos;Z)Lnet/minecraft/core/BlockPos;", at = @At("HEAD"), cancellable = true, require = 1)
    private void effortlessbuildingverticalcircles$findVerticalSecondPos(Player player, BlockPos firstPos,
                                                                        boolean skipRaytrace, CallbackInfoReturnable<BlockPos> cir) {
        CircleOrientation.logCircleFindSecondCallback();
        if (!CircleOrientation.isVertical()) return;

        CircleOrientation.Plane plane = effortlessbuildingverticalcircles$lockedPlane;
        // Once locked, the plane is reused on every later call, so turning mid-placement keeps the
        // same plane until setLockedPlane replaces it.
        if (plane == null) {
            plane = CircleOrientation.planeForFacing(player.getDirection());
            effortlessbuildingverticalcircles$lockedPlane = plane;
        }
        CircleOrientation.logVerticalPreview(plane);
        BlockPos secondPos = CircleOrientation.findVerticalSecondPos(player, firstPos, plane,
                effortlessbuildingverticalcircles$lastVerticalSecondPos);
        effortlessbuildingverticalcircles$lastVerticalSecondPos = secondPos;
        cir.setReturnValue(secondPos);
    }

    /**
     * Decides from the two corners alone and does not check the orientation setting, so any corner
     * pair of different heights sharing an X or a Z gets the vertical shape.
     */
    @Inject(method = "getAllBlocks(Lnet/minecraft/world/entity/player/Player;IIIIII)Ljava/util/List;", at = @At("HEAD"), cancellable = true, require = 1)
    private void effortlessbuildingverticalcircles$getVerticalBlocks(Player player, int x1, int y1, int z1,
                                                                    int x2, int y2, int z2,
                                                                    CallbackInfoReturnable<List<BlockPos>> cir) {
        CircleOrientation.logCircleGetAllBlocksCallback();
        if (y1 == y2) return;

        CircleOrientation.Plane plane;
        // X is tested first, so (5,10,3) to (5,14,3), which shares both X and Z, gets FIXED_X.
        // (5,10,3) to (9,14,3) shares only Z and gets FIXED_Z, and corners differing on all three
        // axes are left to Circle's own code.
        if (x1 == x2) {
            plane = CircleOrientation.Plane.FIXED_X;
        } else if (z1 == z2) {
            plane = CircleOrientation.Plane.FIXED_Z;
        } else {
            return;
        }

        CircleOrientation.logVerticalBlocks(player, plane);
        cir.setReturnValue(CircleOrientation.getVerticalCircleBlocks(plane, x1, y1, z1, x2, y2, z2));
    }
}

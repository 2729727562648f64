/*
 * Adds a horizontal-cylinder path to the Cylinder build mode by running code at the start of four
 * of its methods. While the horizontal orientation is active, the second- and third-position
 * lookups lock one axis on the instance, return positions computed about it and each remember
 * their previous result. The outline step draws a vertical circle, and the final step builds a
 * horizontal cylinder when the three points fit that shape. Both of those steps choose their axis
 * from coordinates only and never read the locked field. An intercept that returns without a value
 * lets the method's own body run.
 */
package com.fenririo.effortlessbuildingverticalcircles.mixin;

import com.fenririo.effortlessbuildingverticalcircles.CircleOrientation;
import com.fenririo.effortlessbuildingverticalcircles.CylinderAxisHolder;
import com.fenririo.effortlessbuildingverticalcircles.CylinderOrientation;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

import nl.requios.effortlessbuilding.buildmode.buildmodes.Cylinder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Uses the same target pair and as-written descriptors as CircleMixin; each require = 1 injection
 * must find its method or loading fails.
 */
@Mixin(value = Cylinder.class, targets = "sophisticated.building.buildmode.buildmodes.Cylinder", remap = false)
public abstract class CylinderMixin implements CylinderAxisHolder {
    static {
        CircleOrientation.logMixinLoaded("CylinderMixin");
    }

    /**
     * Axis shared by the second and third lookups. It is null until either one fills it, and after
     * that neither recomputes it.
     */
    @Unique
    private CircleOrientation.Plane effortlessbuildingverticalcircles$lockedAxis;

    /**
     * Previous results of the second and third lookups are tracked separately, each passed back to
     * CylinderOrientation on the next call of the same lookup.
     */
    @Unique
    private BlockPos effortlessbuildingverticalcircles$lastHorizontalSecondPos;

    @Unique
    private BlockPos effortlessbuildingverticalcircles$lastHorizontalThirdPos;

    @Override
    public void effortlessbuildingverticalcircles$setLockedAxis(CircleOrientation.Plane axis) {
        effortlessbuildingverticalcircles$lockedAxis = axis;
    }

    @Override
    public CircleOrientation.Plane effortlessbuildingverticalcircles$getLockedAxis() {
        return effortlessbuildingverticalcircles$lockedAxis;
    }

    @Override
    public void effortlessbuildingverticalcircles$setLastHorizontalSecondPos(BlockPos pos) {
        effortlessbuildingverticalcircles$lastHorizontalSecondPos = pos;
    }

    @Override
    public BlockPos effortlessbuildingverticalcircles$getLastHorizontalSecondPos() {
        return effortlessbuildingverticalcircles$lastHorizontalSecondPos;
    }

    @Override
    public void effortlessbuildingverticalcircles$setLastHorizontalThirdPos(BlockPos pos) {
        effortlessbuildingverticalcircles$lastHorizontalThirdPos = pos;
    }

    @Override
    public BlockPos effortlessbuildingverticalcircles$getLastHorizontalThirdPos() {
        return effortlessbuildingverticalcircles$lastHorizontalThirdPos;
    }

    @Inject(method = "findSecondPos(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/core/BlockPos;Z)Lnet/minecraft/core/BlockPos;", at = @At("HEAD"), cancellable = true, require = 1)
    private void effortlessbuildingverticalcircles$findHorizontalSecondPos(Player player, BlockPos firstPos,
                                                                          boolean skipRaytrace,
                                                                          CallbackInfoReturnable<BlockPos> cir) {
        CylinderOrientation.logCylinderFindSecondCallback();
        // Vertical cylinders keep Cylinder's own second-position logic.
        if (!CylinderOrientation.isHorizontal()) return;

        CircleOrientation.Plane axis = effortlessbuildingverticalcircles$lockedAxis;
        // On this path the axis comes from the player's facing, the same rule the circle mixin
        // uses for its plane.
        if (axis == null) {
            axis = CircleOrientation.planeForFacing(player.getDirection());
            effortlessbuildingverticalcircles$lockedAxis = axis;
        }
        CylinderOrientation.logHorizontalPreview(player, axis);
        BlockPos secondPos = CylinderOrientation.findHorizontalSecondPos(player, firstPos, axis,
                effortlessbuildingverticalcircles$lastHorizontalSecondPos);
        effortlessbuildingverticalcircles$lastHorizontalSecondPos = secondPos;
        cir.setReturnValue(secondPos);
    }

    @Inject(method = "findThirdPos(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/BlockPos;Z)Lnet/minecraft/core/BlockPos;", at = @At("HEAD"), cancellable = true, require = 1)
    private void effortlessbuildingverticalcircles$findHorizontalThirdPos(Player player, BlockPos firstPos,
                                                                         BlockPos secondPos, boolean skipRaytrace,
                                                                         CallbackInfoReturnable<BlockPos> cir) {
        CylinderOrientation.logCylinderFindThirdCallback();
        if (!CylinderOrientation.isHorizontal()) return;

        // Keeps any axis the second lookup already locked.
        CircleOrientation.Plane axis = effortlessbuildingverticalcircles$lockedAxis;
        if (axis == null) {
            // With nothing locked, the axis is inferred from the first two positions, and the
            // first position is passed again as the third point. If inference gives null, the
            // player's facing decides.
            axis = CylinderOrientation.inferAxis(firstPos.getX(), firstPos.getZ(), secondPos.getX(), secondPos.getZ(),
                    firstPos.getX(), firstPos.getZ());
            if (axis == null) {
                axis = CircleOrientation.planeForFacing(player.getDirection());
            }
            effortlessbuildingverticalcircles$lockedAxis = axis;
        }
        CylinderOrientation.logHorizontalPreview(player, axis);
        // Only firstPos, the axis and the previous third result feed the length position;
        // secondPos matters here only for the inference above.
        BlockPos thirdPos = CylinderOrientation.findHorizontalLengthPos(player, firstPos, axis,
                effortlessbuildingverticalcircles$lastHorizontalThirdPos);
        effortlessbuildingverticalcircles$lastHorizontalThirdPos = thirdPos;
        cir.setReturnValue(thirdPos);
    }

    @Inject(method = "getIntermediateBlocks(Lnet/minecraft/world/entity/player/Player;IIIIII)Ljava/util/List;", at = @At("HEAD"), cancellable = true, require = 1)
    private void effortlessbuildingverticalcircles$getHorizontalIntermediateBlocks(Player player, int x1, int y1,
            int z1, int x2, int y2, int z2,
            CallbackInfoReturnable<List<BlockPos>> cir) {
        CylinderOrientation.logCylinderIntermediateCallback();
        // The second-click outline of a horizontal cylinder is a vertical circle in the fixed-axis plane.
        if (!CylinderOrientation.isHorizontal() || y1 == y2) return;

        // X is tested before Z. For example, (2,64,0) to (2,70,5) gives FIXED_X, while corners
        // differing in both X and Z keep Cylinder's own outline.
        CircleOrientation.Plane axis = x1 == x2
                ? CircleOrientation.Plane.FIXED_X
                : z1 == z2 ? CircleOrientation.Plane.FIXED_Z : null;
        if (axis == null) return;

        CylinderOrientation.logHorizontalPreview(player, axis);
        cir.setReturnValue(CircleOrientation.getVerticalCircleBlocks(axis, x1, y1, z1, x2, y2, z2));
    }

    /**
     * Does not check the orientation setting. The shape check and axis inference alone decide
     * whether the horizontal cylinder replaces Cylinder's own result.
     */
    @Inject(method = "getFinalBlocks(Lnet/minecraft/world/entity/player/Player;IIIIIIIII)Ljava/util/List;", at = @At("HEAD"), cancellable = true, require = 1)
    private void effortlessbuildingverticalcircles$getHorizontalFinalBlocks(Player player, int x1, int y1, int z1,
            int x2, int y2, int z2,
            int x3, int y3, int z3,
            CallbackInfoReturnable<List<BlockPos>> cir) {
        CylinderOrientation.logCylinderFinalCallback();
        if (!CylinderOrientation.looksLikeHorizontalCylinder(x1, y1, z1, x2, y2, z2, x3, y3, z3)) return;

        // Uses the real third point, unlike the third-position lookup, and a null axis hands the
        // call back to Cylinder's own body.
        CircleOrientation.Plane axis = CylinderOrientation.inferAxis(x1, z1, x2, z2, x3, z3);
        if (axis == null) return;

        CylinderOrientation.logHorizontalFinal(player, axis);
        cir.setReturnValue(CylinderOrientation.getHorizontalCylinderBlocks(axis, x1, y1, z1, x2, y2, z2, x3, y3, z3));
    }
}

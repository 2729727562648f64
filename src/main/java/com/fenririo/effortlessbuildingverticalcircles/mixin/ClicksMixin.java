/*
 * Hooks Effortless Building's two-click and three-click build modes so each build carries its own
 * orientation lock. When initialize finishes, the hook logs the call and clears the locked circle
 * plane, the locked cylinder axis and the remembered second and third positions. When onClick
 * returns on the first point, the hook reads the local player's facing and turns it into one
 * plane. It stores that plane as the circle plane while circles are vertical, or as the cylinder
 * axis while cylinders are horizontal. The lock state lives on the mode instance, reached through
 * the CirclePlaneHolder and CylinderAxisHolder casts.
 */
package com.fenririo.effortlessbuildingverticalcircles.mixin;

import com.fenririo.effortlessbuildingverticalcircles.CircleOrientation;
import com.fenririo.effortlessbuildingverticalcircles.CirclePlaneHolder;
import com.fenririo.effortlessbuildingverticalcircles.CylinderAxisHolder;
import com.fenririo.effortlessbuildingverticalcircles.CylinderOrientation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import nl.requios.effortlessbuilding.buildmode.BaseBuildMode;
import nl.requios.effortlessbuilding.buildmode.ThreeClicksBuildMode;
import nl.requios.effortlessbuilding.buildmode.TwoClicksBuildMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The nl.requios counterpart of SophisticatedClicksMixin: a new build clears the locks, and the
 * first click locks the plane or axis. Target method names are matched as written, without
 * remapping.
 */
@Mixin(value = {TwoClicksBuildMode.class, ThreeClicksBuildMode.class}, remap = false)
public abstract class ClicksMixin extends BaseBuildMode {
    // Runs at TAIL, after the mode's own reset. Without it, a lock from the previous build would
    // leak into the next one.
    @Inject(method = "initialize()V", at = @At("TAIL"), require = 1)
    private void effortlessbuildingverticalcircles$reset(CallbackInfo ci) {
        // The cast to Object is needed because the compiler sees this as a BaseBuildMode. The
        // mixin targets only these two classes, so anything that is not a TwoClicksBuildMode is
        // logged as the three-click mode.
        if ((Object) this instanceof TwoClicksBuildMode) CircleOrientation.logTwoClickInitializeCallback();
        else CylinderOrientation.logThreeClickInitializeCallback();
        // The plane and the remembered vertical second position are cleared together. A new build
        // therefore starts unlocked and cannot reuse a second point from an earlier build.
        if (this instanceof CirclePlaneHolder holder) {
            holder.effortlessbuildingverticalcircles$setLockedPlane(null);
            holder.effortlessbuildingverticalcircles$setLastVerticalSecondPos(null);
        }
        // These checks are separate ifs, not an else. A mode that implements both holders has both
        // sets of state cleared.
        if (this instanceof CylinderAxisHolder holder) {
            holder.effortlessbuildingverticalcircles$setLockedAxis(null);
            holder.effortlessbuildingverticalcircles$setLastHorizontalSecondPos(null);
            holder.effortlessbuildingverticalcircles$setLastHorizontalThirdPos(null);
        }
    }

    // At RETURN, clicks already counts the click that onClick just handled, and the return value
    // shows whether that click finished the build.
    @Inject(method = "onClick(Lnl/requios/effortlessbuilding/utilities/BlockSet;)Z", at = @At("RETURN"), require = 1)
    private void effortlessbuildingverticalcircles$click(CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof TwoClicksBuildMode) CircleOrientation.logTwoClickOnClickCallback();
        else CylinderOrientation.logThreeClickOnClickCallback();
        // If the local player is null, the hook returns and nothing is locked.
        LocalPlayer player = Minecraft.getInstance().player;
        // Acts only on the first point: one click recorded and onClick returned false.
        if (player == null || this.clicks != 1 || cir.getReturnValue()) return;
        // The plane is computed once and shared by both branches. The tests show EAST giving
        // FIXED_X and NORTH giving FIXED_Z.
        CircleOrientation.Plane plane = CircleOrientation.planeForFacing(player.getDirection());
        // While circles are horizontal, nothing is locked here, so the plane stays as initialize
        // left it (null).
        if (this instanceof CirclePlaneHolder holder && CircleOrientation.isVertical()) {
            holder.effortlessbuildingverticalcircles$setLockedPlane(plane);
            holder.effortlessbuildingverticalcircles$setLastVerticalSecondPos(null);
        }
        // The cylinder reuses the circle plane as its axis. With FIXED_X the end cap stands in a
        // plane of constant x and is repeated along X.
        if (this instanceof CylinderAxisHolder holder && CylinderOrientation.isHorizontal()) {
            holder.effortlessbuildingverticalcircles$setLockedAxis(plane);
            holder.effortlessbuildingverticalcircles$setLastHorizontalSecondPos(null);
            holder.effortlessbuildingverticalcircles$setLastHorizontalThirdPos(null);
        }
    }
}

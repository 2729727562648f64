/*
 * Hooks the Sophisticated backend's two-click and three-click build modes to keep a per-instance
 * plane or axis lock. initialize clears the lock and the remembered positions. After onClick
 * returns, the first click records a plane derived from the player's facing. The circle lock is
 * set only in vertical orientation and the cylinder lock only in horizontal orientation; otherwise
 * the holders keep the nulls left by the reset. An instance that implements both holder interfaces
 * gets both updates.
 */
package com.fenririo.effortlessbuildingverticalcircles.mixin;

import com.fenririo.effortlessbuildingverticalcircles.CircleOrientation;
import com.fenririo.effortlessbuildingverticalcircles.CirclePlaneHolder;
import com.fenririo.effortlessbuildingverticalcircles.CylinderAxisHolder;
import com.fenririo.effortlessbuildingverticalcircles.CylinderOrientation;
import com.fenririo.effortlessbuildingverticalcircles.EffortlessBuildingVerticalCircles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import sophisticated.building.buildmode.BaseBuildMode;

@Pseudo
@Mixin(targets = {
		"sophisticated.building.buildmode.TwoClicksBuildMode",
		"sophisticated.building.buildmode.ThreeClicksBuildMode"},
		remap = false)
public abstract class SophisticatedClicksMixin extends BaseBuildMode {
	// Runs at the end of initialize, so the reset happens after the base class has set up its own
	// state for the new build.
	@Inject(method = "initialize()V", at = @At("TAIL"), require = 1)
	private void extraorientations$reset(CallbackInfo ci) {
		// Drop any plane/axis lock and remembered positions from a previous build.
		if (this instanceof CirclePlaneHolder holder) {
			holder.effortlessbuildingverticalcircles$setLockedPlane(null);
			holder.effortlessbuildingverticalcircles$setLastVerticalSecondPos(null);
		}
		if (this instanceof CylinderAxisHolder holder) {
			holder.effortlessbuildingverticalcircles$setLockedAxis(null);
			holder.effortlessbuildingverticalcircles$setLastHorizontalSecondPos(null);
			holder.effortlessbuildingverticalcircles$setLastHorizontalThirdPos(null);
		}
	}

	// Injected at RETURN so this.clicks already reflects the click that was just handled.
	@Inject(method = "onClick(Lsophisticated/building/utilities/BlockSet;)Z", at = @At("RETURN"), require = 1)
	private void extraorientations$click(CallbackInfoReturnable<Boolean> cir) {
		LocalPlayer player = Minecraft.getInstance().player;
		// Acts only when there is a local player, exactly one click has been counted, and onClick
		// returned false; any other click count leaves an existing lock unchanged.
		if (player == null || this.clicks != 1 || cir.getReturnValue()) return;
		// On the first click, lock the plane or axis to the direction the player is facing.
		CircleOrientation.Plane plane = CircleOrientation.planeForFacing(player.getDirection());
		if (this instanceof CirclePlaneHolder holder && CircleOrientation.isVertical()) {
			holder.effortlessbuildingverticalcircles$setLockedPlane(plane);
			// Clearing the remembered second position stops a position from an earlier build being
			// reused with the new plane.
			holder.effortlessbuildingverticalcircles$setLastVerticalSecondPos(null);
			EffortlessBuildingVerticalCircles.LOGGER.info(
					"Sophisticated Circle first point locked: facing={} plane={}",
					player.getDirection(), plane);
		}

		if (this instanceof CylinderAxisHolder holder && CylinderOrientation.isHorizontal()) {
			holder.effortlessbuildingverticalcircles$setLockedAxis(plane);
			// Both remembered positions are cleared because a cylinder build can take up to a
			// third click.
			holder.effortlessbuildingverticalcircles$setLastHorizontalSecondPos(null);
			holder.effortlessbuildingverticalcircles$setLastHorizontalThirdPos(null);
			EffortlessBuildingVerticalCircles.LOGGER.info(
					"Sophisticated Cylinder first point locked: facing={} axis={}",
					player.getDirection(), plane);
		}
	}
}

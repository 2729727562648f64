/*
 * Hooks the Sophisticated builder chain's right-click just before it constructs the block
 * placement packet. When circle mode is vertical or cylinder mode is horizontal, it logs the mode
 * and the size of the chain's block set. It does not alter the blocks or the packet.
 */
package com.fenririo.effortlessbuildingverticalcircles.mixin;

import com.fenririo.effortlessbuildingverticalcircles.CircleOrientation;
import com.fenririo.effortlessbuildingverticalcircles.CylinderOrientation;
import com.fenririo.effortlessbuildingverticalcircles.EffortlessBuildingVerticalCircles;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import sophisticated.building.SophisticatedBuildingClient;
import sophisticated.building.buildmode.BuildModeEnum;
import sophisticated.building.utilities.BlockSet;

@Pseudo
@Mixin(targets = "sophisticated.building.systems.BuilderChain", remap = false)
public abstract class SophisticatedPlacementMixin {
	/**
	 * The chain's own preview block set; it is read here only for its size.
	 */
	@Shadow @Final private BlockSet blocks;

	/**
	 * Injects before the ServerPlaceBlocksPacket is constructed; require = 1 makes mixin
	 * application fail if that constructor call is absent from onRightClick.
	 */
	@Inject(method = "onRightClick()V",
			at = @At(value = "NEW", target = "sophisticated/building/network/message/ServerPlaceBlocksPacket"),
			require = 1)
	private void extraorientations$placement(CallbackInfo ci) {
		BuildModeEnum mode = SophisticatedBuildingClient.BUILD_MODES.getBuildMode();
		// Only logs: the placement packet is built from the preview block set unchanged.
		if ((mode == BuildModeEnum.CIRCLE && CircleOrientation.isVertical())
				|| (mode == BuildModeEnum.CYLINDER && CylinderOrientation.isHorizontal())) {
			EffortlessBuildingVerticalCircles.LOGGER.info(
					"Sophisticated {} final placement uses preview block set: target=BuilderChain#onRightClick()V blocks={} (native ServerPlaceBlocksPacket)",
					mode, this.blocks.size());
		}
	}
}

/*
 * Declares accessors through which an implementing object stores a locked cylinder axis, given as
 * a Plane, and the last horizontal second and third positions found for it.
 */
package com.fenririo.effortlessbuildingverticalcircles;

import net.minecraft.core.BlockPos;

public interface CylinderAxisHolder {
    void effortlessbuildingverticalcircles$setLockedAxis(CircleOrientation.Plane axis);

    CircleOrientation.Plane effortlessbuildingverticalcircles$getLockedAxis();

    void effortlessbuildingverticalcircles$setLastHorizontalSecondPos(BlockPos pos);

    BlockPos effortlessbuildingverticalcircles$getLastHorizontalSecondPos();

    void effortlessbuildingverticalcircles$setLastHorizontalThirdPos(BlockPos pos);

    BlockPos effortlessbuildingverticalcircles$getLastHorizontalThirdPos();
}

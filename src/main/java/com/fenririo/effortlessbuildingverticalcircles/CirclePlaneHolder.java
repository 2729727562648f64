/*
 * Declares accessors through which an implementing object stores a locked circle Plane and the
 * last vertical second position found for it.
 */
package com.fenririo.effortlessbuildingverticalcircles;

import net.minecraft.core.BlockPos;

public interface CirclePlaneHolder {
    void effortlessbuildingverticalcircles$setLockedPlane(CircleOrientation.Plane plane);

    CircleOrientation.Plane effortlessbuildingverticalcircles$getLockedPlane();

    void effortlessbuildingverticalcircles$setLastVerticalSecondPos(BlockPos pos);

    BlockPos effortlessbuildingverticalcircles$getLastVerticalSecondPos();
}

package com.fenririo.effortlessbuildingverticalcircles;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;

import nl.requios.effortlessbuilding.buildmode.buildmodes.Circle;

class BuildModesTest {
    @Test
    void circleIsMixedIntoAPlaneHolder() {
        assertInstanceOf(CirclePlaneHolder.class, new Circle());
    }
}

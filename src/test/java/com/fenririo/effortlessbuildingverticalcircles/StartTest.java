/*
 * Checks that the mod starts with exactly one backend loaded, and that two backends or none fail
 * with the same message.
 */
package com.fenririo.effortlessbuildingverticalcircles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import net.neoforged.fml.loading.ModLauncher;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startsWithExactlyOneBackend() throws Exception {
        // Each backend on its own yields the mod's main class.
        assertInstanceOf(EffortlessBuildingVerticalCircles.class, ModLauncher.start("effortlessbuilding"));
        assertInstanceOf(EffortlessBuildingVerticalCircles.class, ModLauncher.start("sophisticatedbuilding"));
        for (String[] backends : new String[][] {{"effortlessbuilding", "sophisticatedbuilding"}, {}}) {
            // Both loading both backends and loading none throw an IllegalStateException with this
            // message.
            Exception e = assertThrows(IllegalStateException.class, () -> ModLauncher.start(backends));
            assertEquals("Extra Orientations requires exactly one backend: Effortless Building OR Effortless Building: Sophisticated.", e.getMessage());
        }
    }
}

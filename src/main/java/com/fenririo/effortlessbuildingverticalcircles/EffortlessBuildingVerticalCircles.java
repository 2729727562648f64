/*
 * Entry class the mod loader constructs by its @Mod id. Its constructor runs
 * BackendSettings.validate() first, then logs that the mod loaded and which building-mod methods
 * are hooked. LOGGER is the logger the orientation classes write through.
 */
package com.fenririo.effortlessbuildingverticalcircles;

import com.fenririo.effortlessbuildingverticalcircles.compat.BackendSettings;
import com.mojang.logging.LogUtils;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(EffortlessBuildingVerticalCircles.MOD_ID)
public class EffortlessBuildingVerticalCircles {
    public static final String MOD_ID = "effortlessbuildingverticalcircles";
    public static final Logger LOGGER = LogUtils.getLogger();

    public EffortlessBuildingVerticalCircles() {
        BackendSettings.validate();
        LOGGER.info("Effortless Building: Extra Orientations loaded");
        LOGGER.info("Mixin targets: nl.requios.effortlessbuilding.screen.RadialMenu#drawTexts/mouseClicked");
        LOGGER.info("Mixin targets: nl.requios.effortlessbuilding.buildmode.buildmodes.Circle#findSecondPos/getAllBlocks");
        LOGGER.info("Mixin targets: nl.requios.effortlessbuilding.buildmode.buildmodes.Cylinder#findSecondPos/findThirdPos/getIntermediateBlocks/getFinalBlocks");
        LOGGER.info("Mixin targets: nl.requios.effortlessbuilding.buildmode.TwoClicksBuildMode#onClick/initialize");
        LOGGER.info("Mixin targets: nl.requios.effortlessbuilding.buildmode.ThreeClicksBuildMode#onClick/initialize");
    }
}

/*
 * Answers circle mode option queries (corner start, full fill, whether any circle start is set) by
 * checking which Effortless Building backend mod is loaded and delegating to the matching nested
 * reader. Each reader calls that backend's own static ModeOptions getters. validate throws unless
 * exactly one backend is loaded, which is the case the dispatch methods are written for.
 */
package com.fenririo.effortlessbuildingverticalcircles.compat;

import nl.requios.effortlessbuilding.buildmode.ModeOptions;

import net.neoforged.fml.ModList;

/** Reads circle mode options from whichever Effortless Building backend is loaded. */
public final class BackendSettings {
	private BackendSettings() {}

	public static boolean sophisticated() {
		return ModList.get().isLoaded("sophisticatedbuilding");
	}

	/**
	 * Fails when both mod ids or neither are loaded: both loaded gives true == true and neither
	 * gives false == false, so either case throws.
	 */
	public static void validate() {
		boolean original = ModList.get().isLoaded("effortlessbuilding");
		if (original == sophisticated()) {
			throw new IllegalStateException("Extra Orientations requires exactly one backend: Effortless Building OR Effortless Building: Sophisticated.");
		}
	}

	public static boolean corner() {
		// Re-checks the mod list on every call rather than caching the backend choice.
		return sophisticated() ? Sophisticated.corner() : Original.corner();
	}

	public static boolean full() {
		return sophisticated() ? Sophisticated.full() : Original.full();
	}

	public static boolean hasStart() {
		return sophisticated() ? Sophisticated.hasStart() : Original.hasStart();
	}

	private static final class Original {
		static boolean corner() { return ModeOptions.getCircleStart() == ModeOptions.ActionEnum.CIRCLE_START_CORNER; }
		static boolean full() { return ModeOptions.getFill() == ModeOptions.ActionEnum.FULL; }
		/**
		 * A null circle start counts as no start option, so corner() is false in that case too.
		 */
		static boolean hasStart() { return ModeOptions.getCircleStart() != null; }
	}

	private static final class Sophisticated {
		static boolean corner() { return sophisticated.building.buildmode.ModeOptions.getCircleStart() == sophisticated.building.buildmode.ModeOptions.ActionEnum.CIRCLE_START_CORNER; }
		static boolean full() { return sophisticated.building.buildmode.ModeOptions.getFill() == sophisticated.building.buildmode.ModeOptions.ActionEnum.FULL; }
		static boolean hasStart() { return sophisticated.building.buildmode.ModeOptions.getCircleStart() != null; }
	}
}

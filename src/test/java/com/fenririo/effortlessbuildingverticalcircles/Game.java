package com.fenririo.effortlessbuildingverticalcircles;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.ModLauncher;

import nl.requios.effortlessbuilding.buildmode.ModeOptions;

/** The game's side of the tests: starts the mod on a backend and plays the local player. */
final class Game {
    private Game() {
    }

    /** Starts the mod with only this backend loaded, both orientations and both backends' options at their defaults. */
    static void start(String backend) throws Exception {
        ModLauncher.start(backend);
        CircleOrientation.setOrientation(CircleOrientation.Orientation.HORIZONTAL);
        CylinderOrientation.setOrientation(CylinderOrientation.Orientation.VERTICAL);
        ModeOptions.setCircleStart(ModeOptions.ActionEnum.CIRCLE_START_CORNER);
        ModeOptions.setFill(ModeOptions.ActionEnum.HOLLOW);
        sophisticated.building.buildmode.ModeOptions.setCircleStart(sophisticated.building.buildmode.ModeOptions.ActionEnum.CIRCLE_START_CORNER);
        sophisticated.building.buildmode.ModeOptions.setFill(sophisticated.building.buildmode.ModeOptions.ActionEnum.HOLLOW);
    }

    /** The local player, eyes at (0.5, 65.62, 0.5), looking along (x, y, z). */
    static LocalPlayer player(Direction facing, double x, double y, double z) {
        double length = Math.sqrt(x * x + y * y + z * z);
        LocalPlayer player = new LocalPlayer(new Level(true), new Vec3(0.5, 65.62, 0.5), new Vec3(x / length, y / length, z / length), facing);
        Minecraft.getInstance().player = player;
        return player;
    }

    /** The hollow circle, started at a corner, from (x, 64, 0) to (x, 67, 3): the 4 by 4 edge without its corners. */
    static Set<BlockPos> ring(int x) {
        Set<BlockPos> ring = new HashSet<>();
        for (int i = 1; i <= 2; i++) {
            ring.addAll(Set.of(new BlockPos(x, 64, i), new BlockPos(x, 67, i), new BlockPos(x, 64 + i, 0), new BlockPos(x, 64 + i, 3)));
        }
        return ring;
    }

    /** What the mod logs while the action runs. */
    static String log(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }
}

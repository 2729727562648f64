// Stand-in for Minecraft's Player: where it looks from, where it looks, its facing and its level, all
// set directly by whoever plays the game.
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
    public Level level;
    public Vec3 eyePosition;
    public Vec3 lookAngle;
    public Direction direction;

    public Player(Level level, Vec3 eyePosition, Vec3 lookAngle, Direction direction) {
        this.level = level;
        this.eyePosition = eyePosition;
        this.lookAngle = lookAngle;
        this.direction = direction;
    }

    public Level level() {
        return level;
    }

    public Vec3 getEyePosition() {
        return eyePosition;
    }

    public Vec3 getLookAngle() {
        return lookAngle;
    }

    public Direction getDirection() {
        return direction;
    }
}

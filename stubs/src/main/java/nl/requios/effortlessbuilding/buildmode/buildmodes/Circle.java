// Stand-in for the circle build mode of nl.requios.effortlessbuilding. Its own circle lies flat: the
// second point is where the look ray meets the first point's level, and the blocks are the flat area
// between the two corners at the first corner's height.
package nl.requios.effortlessbuilding.buildmode.buildmodes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import nl.requios.effortlessbuilding.buildmode.TwoClicksBuildMode;

public class Circle extends TwoClicksBuildMode {
    public BlockPos findSecondPos(Player player, BlockPos firstPos, boolean skipRaytrace) {
        return onLevelOf(player, firstPos);
    }

    public List<BlockPos> getAllBlocks(Player player, int x1, int y1, int z1, int x2, int y2, int z2) {
        return flatArea(x1, y1, z1, x2, z2);
    }

    static BlockPos onLevelOf(Player player, BlockPos firstPos) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        double t = (firstPos.getY() + 0.5 - eye.y) / look.y;
        if (look.y == 0 || t < 0) return firstPos;
        Vec3 hit = eye.add(look.scale(t));
        return new BlockPos((int) Math.floor(hit.x), firstPos.getY(), (int) Math.floor(hit.z));
    }

    static List<BlockPos> flatArea(int x1, int y, int z1, int x2, int z2) {
        List<BlockPos> blocks = new ArrayList<>();
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
            for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                blocks.add(new BlockPos(x, y, z));
            }
        }
        return blocks;
    }
}

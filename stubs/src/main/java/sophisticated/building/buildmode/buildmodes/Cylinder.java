// Stand-in for the cylinder build mode of sophisticated.building. Its own cylinder stands
// upright: the base is found as Circle finds its corners, the third point lies straight above the
// second at the eye's height, and the blocks are the flat base repeated up to the third point.
package sophisticated.building.buildmode.buildmodes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

import sophisticated.building.buildmode.ThreeClicksBuildMode;

public class Cylinder extends ThreeClicksBuildMode {
    public BlockPos findSecondPos(Player player, BlockPos firstPos, boolean skipRaytrace) {
        return Circle.onLevelOf(player, firstPos);
    }

    public BlockPos findThirdPos(Player player, BlockPos firstPos, BlockPos secondPos, boolean skipRaytrace) {
        return new BlockPos(secondPos.getX(), (int) Math.floor(player.getEyePosition().y), secondPos.getZ());
    }

    public List<BlockPos> getIntermediateBlocks(Player player, int x1, int y1, int z1, int x2, int y2, int z2) {
        return Circle.flatArea(x1, y1, z1, x2, z2);
    }

    public List<BlockPos> getFinalBlocks(Player player, int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
        List<BlockPos> blocks = new ArrayList<>();
        for (int y = Math.min(y1, y3); y <= Math.max(y1, y3); y++) {
            blocks.addAll(Circle.flatArea(x1, y, z1, x2, z2));
        }
        return blocks;
    }
}

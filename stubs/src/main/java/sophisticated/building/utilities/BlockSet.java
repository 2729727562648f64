// Stand-in for the block set of sophisticated.building: the positions of a build.
package sophisticated.building.utilities;

import java.util.LinkedHashSet;

import net.minecraft.core.BlockPos;

public class BlockSet extends LinkedHashSet<BlockPos> {
}

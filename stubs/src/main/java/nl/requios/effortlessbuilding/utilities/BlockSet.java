// Stand-in for the block set of nl.requios.effortlessbuilding: the positions of a build.
package nl.requios.effortlessbuilding.utilities;

import java.util.LinkedHashSet;

import net.minecraft.core.BlockPos;

public class BlockSet extends LinkedHashSet<BlockPos> {
}

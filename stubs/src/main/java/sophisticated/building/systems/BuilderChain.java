// Stand-in for the builder chain of sophisticated.building: a right click builds the placement packet
// from the chain's blocks and keeps it as sent, since no server is there.
package sophisticated.building.systems;

import sophisticated.building.network.message.ServerPlaceBlocksPacket;
import sophisticated.building.utilities.BlockSet;

public class BuilderChain {
    private final BlockSet blocks;
    public ServerPlaceBlocksPacket sent;

    public BuilderChain(BlockSet blocks) {
        this.blocks = blocks;
    }

    public void onRightClick() {
        sent = new ServerPlaceBlocksPacket(blocks);
    }
}

// Stand-in for the placement packet of sophisticated.building: the blocks the client asks the server
// to place.
package sophisticated.building.network.message;

import sophisticated.building.utilities.BlockSet;

public record ServerPlaceBlocksPacket(BlockSet blocks) {
}

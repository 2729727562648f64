// Stand-in for the three-click build modes of sophisticated.building: the third click ends the
// build, and the game calls initialize() before the next one.
package sophisticated.building.buildmode;

import sophisticated.building.utilities.BlockSet;

public abstract class ThreeClicksBuildMode extends BaseBuildMode {
    public void initialize() {
        clicks = 0;
    }

    public boolean onClick(BlockSet blocks) {
        clicks++;
        return clicks == 3;
    }
}

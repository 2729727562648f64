// Stand-in for the three-click build modes of nl.requios.effortlessbuilding: the third click ends the
// build, and the game calls initialize() before the next one.
package nl.requios.effortlessbuilding.buildmode;

import nl.requios.effortlessbuilding.utilities.BlockSet;

public abstract class ThreeClicksBuildMode extends BaseBuildMode {
    public void initialize() {
        clicks = 0;
    }

    public boolean onClick(BlockSet blocks) {
        clicks++;
        return clicks == 3;
    }
}

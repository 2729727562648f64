// Stand-in for the two-click build modes of nl.requios.effortlessbuilding: the second click ends the
// build, and the game calls initialize() before the next one.
package nl.requios.effortlessbuilding.buildmode;

import nl.requios.effortlessbuilding.utilities.BlockSet;

public abstract class TwoClicksBuildMode extends BaseBuildMode {
    public void initialize() {
        clicks = 0;
    }

    public boolean onClick(BlockSet blocks) {
        clicks++;
        return clicks == 2;
    }
}

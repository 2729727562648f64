// Stand-in for the client's build mode state in nl.requios.effortlessbuilding, set by whoever plays.
package nl.requios.effortlessbuilding.buildmode;

public class BuildModes {
    public static final BuildModes CLIENT = new BuildModes();

    private BuildModeEnum buildMode = BuildModeEnum.NORMAL;

    public BuildModeEnum getBuildMode() {
        return buildMode;
    }

    public void setBuildMode(BuildModeEnum buildMode) {
        this.buildMode = buildMode;
    }
}

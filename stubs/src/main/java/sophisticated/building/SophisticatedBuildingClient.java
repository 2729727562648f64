// Stand-in for the client side of the building mod in sophisticated.building: its build mode state,
// set by whoever plays.
package sophisticated.building;

import sophisticated.building.buildmode.BuildModeEnum;

public final class SophisticatedBuildingClient {
    public static final BuildModes BUILD_MODES = new BuildModes();

    private SophisticatedBuildingClient() {
    }

    public static final class BuildModes {
        private BuildModeEnum buildMode = BuildModeEnum.NORMAL;

        public BuildModeEnum getBuildMode() {
            return buildMode;
        }

        public void setBuildMode(BuildModeEnum buildMode) {
            this.buildMode = buildMode;
        }
    }
}

// Stand-in for the build modes of the building mod in nl.requios.effortlessbuilding, with the
// options each shows in the radial menu.
package nl.requios.effortlessbuilding.buildmode;

import nl.requios.effortlessbuilding.buildmode.ModeOptions.OptionEnum;

public enum BuildModeEnum {
    NORMAL, LINE, CIRCLE(OptionEnum.CIRCLE_START, OptionEnum.FILL), CYLINDER(OptionEnum.CIRCLE_START, OptionEnum.FILL);

    public final OptionEnum[] options;

    BuildModeEnum(OptionEnum... options) {
        this.options = options;
    }
}

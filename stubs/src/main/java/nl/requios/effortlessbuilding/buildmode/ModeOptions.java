// Stand-in for the mode options of nl.requios.effortlessbuilding: the circle start and the fill, set
// by whoever plays.
package nl.requios.effortlessbuilding.buildmode;

public final class ModeOptions {
    public enum ActionEnum { CIRCLE_START_CORNER, CIRCLE_START_CENTER, FULL, HOLLOW }

    public enum OptionEnum { CIRCLE_START, FILL }

    private static ActionEnum circleStart = ActionEnum.CIRCLE_START_CORNER;
    private static ActionEnum fill = ActionEnum.HOLLOW;

    private ModeOptions() {
    }

    public static ActionEnum getCircleStart() {
        return circleStart;
    }

    public static void setCircleStart(ActionEnum value) {
        circleStart = value;
    }

    public static ActionEnum getFill() {
        return fill;
    }

    public static void setFill(ActionEnum value) {
        fill = value;
    }
}

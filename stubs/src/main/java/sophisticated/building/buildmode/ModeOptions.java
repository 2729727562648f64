// Stand-in for the mode options of sophisticated.building: the circle start and the fill, set by
// whoever plays, and the actions each option offers.
package sophisticated.building.buildmode;

public final class ModeOptions {
    public enum ActionEnum { CIRCLE_START_CORNER, CIRCLE_START_CENTER, FULL, HOLLOW }

    public enum OptionEnum {
        CIRCLE_START(ActionEnum.CIRCLE_START_CORNER, ActionEnum.CIRCLE_START_CENTER), FILL(ActionEnum.FULL, ActionEnum.HOLLOW);

        public final ActionEnum[] actions;

        OptionEnum(ActionEnum... actions) {
            this.actions = actions;
        }
    }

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

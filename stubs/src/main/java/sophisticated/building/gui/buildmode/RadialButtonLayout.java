// Stand-in for the option button layout of sophisticated.building: one row of 20-pixel buttons per
// entry, 40 pixels apart, to the right of the menu's inner ring.
package sophisticated.building.gui.buildmode;

import java.util.ArrayList;
import java.util.List;

public final class RadialButtonLayout {
    public record Cell(int row, int column, int x, int y) {}

    public record Result(int inner, int[] rowFirstY, List<Cell> cells) {}

    private RadialButtonLayout() {
    }

    public static Result layout(List<int[]> rows) {
        int inner = 110;
        int[] rowFirstY = new int[rows.size()];
        List<Cell> cells = new ArrayList<>();
        for (int row = 0; row < rows.size(); row++) {
            rowFirstY[row] = row * 40 - 40;
            for (int column : rows.get(row)) {
                cells.add(new Cell(row, column, inner + 10 + column * 22, rowFirstY[row]));
            }
        }
        return new Result(inner, rowFirstY, cells);
    }
}

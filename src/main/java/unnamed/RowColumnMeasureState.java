/*
 * Gathers what a row or column measure pass needs and computes each child's RowColumnData once, up
 * front. Later steps can then read itemData by the same index as measurables. Orientation 1 puts
 * the main axis on height; any other value puts it on width.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;

public final class RowColumnMeasureState {
    public final int orientation;
    public final Function5<Integer, int[], LayoutDirection, LayoutDensity, int[], Unit> arrangement;
    public final int spacing;
    public final CrossAlignment crossAlignment;
    public final List<LayoutMeasurable> measurables;
    public final MeasuredPlaceable[] placeables;
    public final RowColumnData[] itemData;

    public RowColumnMeasureState(int orientation, Function5 arrangement, float arrangementSpacing, int spacing, CrossAlignment crossAlignment, List measurables, MeasuredPlaceable[] placeables) {
        this.orientation = orientation;
        this.arrangement = arrangement;
        this.spacing = spacing;
        this.crossAlignment = crossAlignment;
        this.measurables = measurables;
        this.placeables = placeables;
        int size = measurables.size();
        RowColumnData[] data = new RowColumnData[size];
        // itemData[i] always corresponds to measurables.get(i).
        for (int index = 0; index < size; index++) {
            data[index] = KeyboardUtils.getRowColumnData(this.measurables.get(index));
        }
        this.itemData = data;
    }

    public final int getMainAxisSize(MeasuredPlaceable placeable) {
        // A 40×100 placeable gives main 100 and cross 40 under orientation 1, and main 40 and
        // cross 100 otherwise.
        return this.orientation == 1 ? placeable.height : placeable.width;
    }

    public final int getCrossAxisSize(MeasuredPlaceable placeable) {
        Intrinsics.checkNotNullParameter(placeable, "<this>");
        return this.orientation == 1 ? placeable.width : placeable.height;
    }
}

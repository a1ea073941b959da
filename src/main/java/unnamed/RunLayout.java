/*
 * Places a run of line items along a main axis. The constructor computes maxItemSize as the
 * largest lineSize, and totalSize as that plus offset, never below zero. placeItems walks items in
 * order, pairing each with the measures entry at the same index. It advances the main-axis
 * position by each measured size, and the cross offset by each item's crossExtent plus spacing.
 * Positions are mirrored for right-to-left layouts, and the two coordinates passed to position
 * swap when the run is vertical.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.ui.unit.LayoutDirection;

public final class RunLayout
{
    public final int mainAxisSize;

    public final LineItem[] items;

    public final List<ItemMeasure> measures;

    public final boolean vertical;

    public final int length;

    public final LayoutDirection direction;

    public final int offset;

    public final int spacing;

    public final int maxItemSize;

    public final int totalSize;

    public RunLayout(int mainAxisSize, LineItem[] items, List measures, boolean vertical, int length, LayoutDirection direction, int offset, int spacing)
    {
        this.mainAxisSize = mainAxisSize;
        this.items = items;
        this.measures = measures;
        this.vertical = vertical;
        this.length = length;
        this.direction = direction;
        this.offset = offset;
        this.spacing = spacing;
        // Starts at 0, so an empty items array gives maxItemSize 0.
        int i = 0;
        int size = items.length;
        for (int li = 0; li < size; li++)
        {
            int max = items[li].lineSize;
            i = Math.max(max, i);
        }

        this.maxItemSize = i;
        int totalSize = maxItemSize + offset;
        // Clamped at zero: maxItemSize 10 with offset -15 gives 0, not -5.
        this.totalSize = Math.max(totalSize, 0);
    }

    public final ArrayList placeItems(int space, int crossAxisSpacing, int crossAxisSize)
    {
        LineItem[] items = this.items;
        int itemsSize = items.length;
        ArrayList result = new ArrayList(itemsSize);
        int index = 0;
        int mainAxisPosition = 0;
        int crossAxisOffset = 0;
        for (LineItem item : items)
        {
            // measures needs at least as many entries as items, or get throws.
            ItemMeasure measure = measures.get(index);
            int itemLength = (int) measure.size;
            LayoutDirection direction = this.direction;
            LayoutDirection rtl = LayoutDirection.Rtl;
            int offset;
            if (direction == rtl)
            {
                // Right-to-left mirrors the start: with length 100, position 20 and size 30, the
                // item starts at 50.
                offset = this.length - mainAxisPosition - itemLength;
            }
            else
            {
                offset = mainAxisPosition;
            }

            int crossAxisLength = this.mainAxisSize;
            boolean isVertical = this.vertical;
            // Vertical runs pass mainAxisSize first and the computed offset second; horizontal
            // runs pass them the other way round.
            SortableItem placedItem = item.position(space, crossAxisOffset, crossAxisSpacing, crossAxisSize, isVertical ? crossAxisLength : offset, isVertical ? offset : crossAxisLength);
            int spacing = this.spacing;
            crossAxisOffset += item.crossExtent + spacing;
            mainAxisPosition += itemLength;
            result.add(placedItem);
            index++;
        }

        return result;
    }

    public RunLayout()
    {
        // Throws NullPointerException, so instances come only from the full constructor.
        throw null;
    }
}

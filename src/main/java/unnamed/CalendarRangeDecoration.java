/*
 * Paints highlight bars over a grid of year cells for each selected date range whose two ends are
 * both set. The start and end years become adapter positions, and every grid row from the start
 * row to the end row gets one rectangle, drawn with a paint taken from the picker. The two
 * Calendar fields are reused for every range, so drawing allocates no Calendar.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Iterator;
import androidx.core.util.Pair;

public final class CalendarRangeDecoration extends RecyclerView.n {
    public final com.google.android.material.datepicker.c picker;
    /**
     * These are scratch calendars, overwritten with each range's start and end before they are
     * read, so their earlier contents never matter.
     */
    public final Calendar startCalendar = CalendarUtils.getInstance(null);
    public final Calendar endCalendar = CalendarUtils.getInstance(null);

    public CalendarRangeDecoration(com.google.android.material.datepicker.c picker) {
        this.picker = picker;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.n
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.z state) {
        int left;
        // Nothing is painted unless the adapter is a YearAdapter and the layout manager is a
        // GridLayoutManager.
        if (recyclerView.getAdapter() instanceof YearAdapter) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                YearAdapter yearAdapter = (YearAdapter) recyclerView.getAdapter();
                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                com.google.android.material.datepicker.c picker = this.picker;
                Iterator iterator = picker.c.t().iterator();
                while (iterator.hasNext()) {
                    Pair range = (Pair) iterator.next();
                    Object start = range.first;
                    // A range with a null start or a null end is skipped.
                    if (start != null && range.second != null) {
                        this.startCalendar.setTimeInMillis(((Long) start).longValue());
                        this.endCalendar.setTimeInMillis(((Long) range.second).longValue());
                        // Calendar field 1 is YEAR, and the position is that year minus an int
                        // read from the adapter's calendar. For example, 2003 minus 2000 gives
                        // position 3.
                        int startPosition = this.startCalendar.get(1) - yearAdapter.calendar.d_3.a.c;
                        int endPosition = this.endCalendar.get(1) - yearAdapter.calendar.d_3.a.c;
                        View startView = gridLayoutManager.findViewByPosition(startPosition);
                        View endView = gridLayoutManager.findViewByPosition(endPosition);
                        // This value is used as the number of cells per row. With 3 per row,
                        // positions 3 and 7 give rows 1 and 2.
                        int spanCount = gridLayoutManager.b;
                        int startRow = startPosition / spanCount;
                        int endRow = endPosition / spanCount;
                        int row = startRow;
                        while (row <= endRow) {
                            // Each row is found by its first cell, at row times the cells per row.
                            // A row scrolled out of view returns null and is skipped.
                            View rowView = gridLayoutManager.findViewByPosition(gridLayoutManager.b * row);
                            if (rowView != null) {
                                // The top and bottom are inset by the top and bottom of a rect
                                // read from the picker.
                                int top = rowView.getTop() + picker.g.d.a.top;
                                int bottom = rowView.getBottom() - picker.g.d.a.bottom;
                                if (row == startRow) {
                                    // The first row starts at the middle of the start cell and
                                    // later rows start at x 0. The last row ends at the middle of
                                    // the end cell and earlier rows end at the RecyclerView's
                                    // width.
                                    left = startView.getLeft() + (startView.getWidth() / 2);
                                } else {
                                    left = 0;
                                }
                                canvas.drawRect(left, top, row == endRow ? endView.getLeft() + (endView.getWidth() / 2) : recyclerView.getWidth(), bottom, picker.g.h);
                            }
                            row++;
                        }
                    }
                }
            }
        }
    }
}

/*
 * Lays out every item in one pass from the top-left corner, flowing left to right and starting a
 * new row when the next seat would not fit.
 */
package aoi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The seat grid's layout for tab type 14: seats placed left to right, a new row when one is full. */
public final class SeatLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets each pass start from an empty layout while reusing the same views.
        detachAndScrapAttachedViews(recycler);
        int left = 0;
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // Wraps only when the seat would overflow and the row already holds one, so an
            // over-wide seat still gets its own row. For example, with width 300 and seats 100
            // wide, the fourth seat starts at left 0.
            if (left + width > getWidth() && left > 0) {
                left = 0;
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child, left, top, left + width, top + height);
            left += width;
            // The row's height is its tallest seat, so the next row starts below it.
            rowHeight = Math.max(rowHeight, height);
        }
    }
}

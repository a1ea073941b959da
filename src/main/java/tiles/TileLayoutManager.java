/*
 * Places up to ten RecyclerView items at fixed dp coordinates inside an area fixed at 375 x 391
 * dp, whatever measure specs the parent passes. Each layout pass scraps every attached child, then
 * fetches each adapter position in turn. It forces the child to one 73 x 95 dp cell, adds and
 * measures it, and lays out positions 0 to 9 at their own coordinates.
 */
package tiles;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.runtime.CallCounter;

import unnamed.DimenUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TileLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Converted once when the manager is constructed. Used both to size each child's layout params
     * and to compute its right and bottom edges.
     */
    public final int cellWidth = DimenUtils.dpToPx(73.0f);
    public final int cellHeight = DimenUtils.dpToPx(95.0f);

    private final void layoutChild(View view, int left, int top, int right, int bottom) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        view.layout(left, top, right, bottom);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        // Detaching into scrap first lets a re-layout start empty, so views are not added twice,
        // and lets getViewForPosition reuse the scrapped views.
        detachAndScrapAttachedViews(recycler);
        // Every adapter position is fetched and added. Positions 10 and beyond are sized and
        // measured too, but no case below lays them out.
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            Intrinsics.checkNotNullExpressionValue(child, "recycler.getViewForPosition(i)");
            // Writes into the child's existing params object, so the fixed size holds no matter
            // what the item's layout set.
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.height = this.cellHeight;
            layoutParams.width = this.cellWidth;
            addView(child);
            // Measured after the params are overwritten, so measurement uses the 73 x 95 dp cell.
            measureChildWithMargins(child, 0, 0);
            // Tiles sit at fixed positions; only the first ten items get one.
            switch (i) {
                // Item 0 is centered horizontally in the 375 dp width, since (375 - 73) / 2 = 151.
                // Its edges run from left 151 and top 168 to about 224 and 263 dp. Right and
                // bottom are dpToPx of the offset plus cellWidth or cellHeight, not one conversion
                // of the sum.
                case 0:
                    layoutChild(child, DimenUtils.dpToPx(151.0f), DimenUtils.dpToPx(168.0f), DimenUtils.dpToPx(151.0f) + this.cellWidth, DimenUtils.dpToPx(168.0f) + this.cellHeight);
                    break;
                case 1:
                    layoutChild(child, DimenUtils.dpToPx(151.0f), DimenUtils.dpToPx(0.0f), DimenUtils.dpToPx(151.0f) + this.cellWidth, DimenUtils.dpToPx(0.0f) + this.cellHeight);
                    break;
                case 2:
                    layoutChild(child, DimenUtils.dpToPx(78.0f), DimenUtils.dpToPx(75.0f), DimenUtils.dpToPx(78.0f) + this.cellWidth, DimenUtils.dpToPx(75.0f) + this.cellHeight);
                    break;
                // Left offsets mirror across the width in pairs: 3 and 8 give 5 + 73 + 297 = 375,
                // 2 and 9 give 78 + 73 + 224 = 375, and 5 and 6 give 104.5 + 73 + 197.5 = 375.
                case 3:
                    layoutChild(child, DimenUtils.dpToPx(5.0f), DimenUtils.dpToPx(135.0f), DimenUtils.dpToPx(5.0f) + this.cellWidth, DimenUtils.dpToPx(135.0f) + this.cellHeight);
                    break;
                case 4:
                    layoutChild(child, DimenUtils.dpToPx(32.5f), DimenUtils.dpToPx(238.0f), DimenUtils.dpToPx(32.5f) + this.cellWidth, DimenUtils.dpToPx(238.0f) + this.cellHeight);
                    break;
                case 5:
                    layoutChild(child, DimenUtils.dpToPx(104.5f), DimenUtils.dpToPx(298.0f), DimenUtils.dpToPx(104.5f) + this.cellWidth, DimenUtils.dpToPx(298.0f) + this.cellHeight);
                    break;
                case 6:
                    layoutChild(child, DimenUtils.dpToPx(197.5f), DimenUtils.dpToPx(298.0f), DimenUtils.dpToPx(197.5f) + this.cellWidth, DimenUtils.dpToPx(298.0f) + this.cellHeight);
                    break;
                case 7:
                    layoutChild(child, DimenUtils.dpToPx(270.5f), DimenUtils.dpToPx(238.0f), DimenUtils.dpToPx(270.5f) + this.cellWidth, DimenUtils.dpToPx(238.0f) + this.cellHeight);
                    break;
                case 8:
                    layoutChild(child, DimenUtils.dpToPx(297.0f), DimenUtils.dpToPx(135.0f), DimenUtils.dpToPx(297.0f) + this.cellWidth, DimenUtils.dpToPx(135.0f) + this.cellHeight);
                    break;
                case 9:
                    layoutChild(child, DimenUtils.dpToPx(224.0f), DimenUtils.dpToPx(75.0f), DimenUtils.dpToPx(224.0f) + this.cellWidth, DimenUtils.dpToPx(75.0f) + this.cellHeight);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        // Ignores widthSpec and heightSpec. Every tile coordinate above is measured within this
        // fixed 375 x 391 dp frame.
        setMeasuredDimension(DimenUtils.dpToPx(375.0f), DimenUtils.dpToPx(391.0f));
    }
}

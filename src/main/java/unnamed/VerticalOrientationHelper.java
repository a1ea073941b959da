/*
 * Provides layout sizes for a vertical list from a RecyclerView LayoutManager, with the start edge
 * at the top. The space methods subtract padding from the manager's height or width, and child
 * sizes add margins to the decorated measured size. Each child's layout params must be
 * RecyclerView.LayoutParams, or the cast throws.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public final class VerticalOrientationHelper extends LayoutOrientationHelper {
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final int getDecoratedTotalHeight(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The decorated height already includes item decoration insets, and the margins are added
        // on top; for example 100 with margins 4 and 6 gives 110.
        return layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public final int getDecoratedTotalWidth(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Start and end margins are used, so the total is correct in right-to-left layouts too;
        // for example a decorated width of 300 with margins 8 and 12 gives 320.
        return layoutManager.getDecoratedMeasuredWidth(view) + layoutParams.getMarginStart() + layoutParams.getMarginEnd();
    }

    @Override
    public final int getStartAfterPadding() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return layoutManager.getPaddingTop();
    }

    @Override
    public final int getVerticalSpace() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        // For example, a height of 1000 with top padding 20 and bottom padding 30 leaves 950 for
        // content; the result can go negative when padding exceeds the height.
        return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
    }

    @Override
    public final int getHorizontalSpace() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        return layoutManager.getWidth() - layoutManager.getPaddingStart() - layoutManager.getPaddingEnd();
    }
}

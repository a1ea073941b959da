/*
 * Tracks the list's scroll axis from its layout manager, and finds or scrolls to the child whose
 * start edge is nearest the snap line. setLayoutManager picks the axis and an OrientationHelper.
 * findSnapView and snapToView need that helper and do nothing useful without it. Each constructor
 * attaches a SnapScrollListener.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.SnapScrollListener;

/**
 * A list that comes to rest with an item's start on the snap line (snapOffset pixels from its
 * start edge); SnapScrollListener does the snapping and gives the end items room to reach it.
 */
public class SnapRecyclerView extends RecyclerView {
    public enum Orientation { VERTICAL, HORIZONTAL }

    /**
     * Stays horizontal unless a vertical LinearLayoutManager is set.
     */
    public Orientation orientation = Orientation.HORIZONTAL;
    public OrientationHelper orientationHelper;
    public boolean flinging;
    public boolean userScrolling;
    public int scrollState;
    public int snapPosition = NO_POSITION;
    public int snapOffset;

    public SnapRecyclerView(Context context) {
        super(context);
        addOnScrollListener(new SnapScrollListener(this));
    }

    public SnapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new SnapScrollListener(this));
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Clearing the layout manager drops the helper, so findSnapView then returns null and
        // snapToView returns early.
        if (layout == null) {
            orientationHelper = null;
        } else if (layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).getOrientation() == LinearLayoutManager.VERTICAL) {
            orientation = Orientation.VERTICAL;
            orientationHelper = OrientationHelper.createVerticalHelper(layout);
        } else {
            // Horizontal linear managers, and any manager that is not a LinearLayoutManager, are
            // measured along the x axis.
            orientation = Orientation.HORIZONTAL;
            orientationHelper = OrientationHelper.createHorizontalHelper(layout);
        }
    }

    public int getSnapOffset() {
        return snapOffset;
    }

    public View findSnapView() {
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; orientationHelper != null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The decorated start includes decoration insets. Example: with snapOffset 40,
            // children starting at 10 and 60 are 30 and 20 away, so the second wins; on a tie the
            // earlier child stays.
            int distance = Math.abs(orientationHelper.getDecoratedStart(child) - snapOffset);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    public void snapToView(View view) {
        if (view == null || orientationHelper == null) {
            return;
        }
        // Positive when the view sits past the line, so scrolling by that amount brings its start
        // onto the line; zero means it is already snapped.
        int distance = orientationHelper.getDecoratedStart(view) - snapOffset;
        if (distance != 0) {
            if (orientation == Orientation.VERTICAL) {
                smoothScrollBy(0, distance);
            } else {
                smoothScrollBy(distance, 0);
            }
        }
    }
}

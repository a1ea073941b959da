/*
 * Lays out a horizontal RecyclerView as a carousel that centers one item at a time, can wrap
 * around, and shrinks items the further they sit from the middle. onLayoutChildren rebuilds the
 * row with position 0 centered and, when circular, puts the last item before it.
 * scrollHorizontallyBy then adds views at whichever edge is being revealed, shifts every child and
 * recycles views pushed off screen. A PagerSnapHelper, attached with the window and released on
 * detach, settles flings on one item. updateChildScales runs after every layout and scroll, using
 * itemWidth (measured from position 0) as the step for placement, scaling and smooth scrolling.
 */
package carousel;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.common.ReadTracker;

public class CarouselLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * When true, positions wrap modulo the item count in scrolling, snapping and
     * smoothScrollToPosition.
     */
    public final boolean circular;
    /**
     * Scale a child reaches at one item width from the center; updateChildScales scales only when
     * both minimums are below 1.
     */
    public final float minScaleX;
    public final float minScaleY;
    public final OrientationHelper orientationHelper;
    public final PagerSnapHelper snapHelper;
    /**
     * Decorated width of position 0, reset on each full layout; every item is placed and scaled as
     * if it had this width.
     */
    public int itemWidth;

    {
        // The values are fixed here, so every instance is circular and shrinks side items to 90%
        // at one item width from center.
        minScaleY = 0.90f;
        minScaleX = 0.90f;
        circular = true;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        orientationHelper = OrientationHelper.createHorizontalHelper(this);
        // Only the past-the-end case of the default target calculation is changed.
        snapHelper = new PagerSnapHelper() {
            @Override
            public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int centerPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                // Past the last item: wrap to the first one in circular mode, else stay on the last
                if (centerPosition == layoutManager.getItemCount()) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    centerPosition = circular ? 0 : layoutManager.getItemCount() - 1;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return centerPosition;
            }
        };
    }

    @Override
    public final boolean canScrollHorizontally() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With zero or one item, horizontal scrolling is disabled, so a single item stays
        // centered.
        return getItemCount() > 1;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return null;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each child is laid out at itemWidth and vertically centered by getChildTopOffset,
        // whatever these params ask for.
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView recyclerView) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttachedToWindow(recyclerView);
        // The snap helper is bound to the view while attached; onDetachedFromWindow passes null to
        // release it.
        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetachedFromWindow(recyclerView, recycler);
        snapHelper.attachToRecyclerView(null);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // An empty adapter or a pre-layout pass clears all views and lays out nothing.
        if (getItemCount() == 0 || state.isPreLayout()) {
            removeAndRecycleAllViews(recycler);
            return;
        }

        // All views go to scrap, so each full layout rebuilds from position 0 and drops any
        // earlier scroll offset.
        detachAndScrapAttachedViews(recycler);
        // Position 0 is measured here only to fix itemWidth and the centering offset; the loop
        // fetches it again to add it.
        View child = recycler.getViewForPosition(0);
        measureChildWithMargins(child, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(child);
        // Start so that the first item is centered
        int start = (orientationHelper.getTotalSpace() - orientationHelper.getDecoratedMeasurement(child)) / 2;
        // Items are added until one would start past the right edge: with a 1080 space and
        // itemWidth 800, start is 140, so positions 0 and 1 are added (at 140 and 940) and the
        // loop stops at 1740.
        for (int i = 0; i < getItemCount() && start <= orientationHelper.getEnd(); i ++) {
            child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            layoutDecoratedWithMargins(
                    child,
                    start,
                    getChildTopOffset(child),
                    start + itemWidth,
                    getChildTopOffset(child) + getDecoratedMeasuredHeight(child));
            start += itemWidth;
        }
        View last = getChildAt(getChildCount() - 1);
        // In circular mode, place the last item in front of the first one
        if (circular && last != null && orientationHelper.getDecoratedEnd(last) > orientationHelper.getEnd()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            View first = getChildAt(0);
            if (first != null) {
                // Added at index 0 so getChildAt(0) stays the leftmost view, which
                // scrollHorizontallyBy relies on.
                View firstClone = recycler.getViewForPosition(getItemCount() - 1);
                addView(firstClone, 0);
                measureChildWithMargins(firstClone, 0, 0);
                int top = getChildTopOffset(firstClone);
                // One item width left of the first item: with the first at 140 and width 800 it
                // spans -660 to 140.
                int left = orientationHelper.getDecoratedStart(first) - itemWidth;
                layoutDecoratedWithMargins(
                        firstClone,
                        left,
                        top,
                        left + itemWidth,
                        top + getDecoratedMeasuredHeight(firstClone));
            }
        }
        // Scales depend on final positions, so this runs after every child is placed.
        updateChildScales();
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A positive dx moves content left and reveals items on the right.
        if (dx > 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Views are appended until the last one's end, after the shift, still reaches the
            // total space.
            while (true) {
                View last = getChildAt(getChildCount() - 1);
                int rightEdge = orientationHelper.getDecoratedEnd(last);
                if (rightEdge - dx >= orientationHelper.getTotalSpace())
                    break;
                int lastPosition = getPosition(last);
                if (!circular && lastPosition == getItemCount() - 1)
                    break;
                int newPos = lastPosition + 1;
                // Wrap after the last item: position 4 of 5 gives 5 % 5 = 0.
                if (circular)
                    newPos %= getItemCount();
                View newChild = recycler.getViewForPosition(newPos);
                addView(newChild);
                measureChildWithMargins(newChild, 0, 0);
                layoutDecoratedWithMargins(
                        newChild,
                        rightEdge,
                        getChildTopOffset(newChild),
                        orientationHelper.getDecoratedMeasurement(newChild) + rightEdge,
                        getChildTopOffset(newChild) + getDecoratedMeasuredHeight(newChild));
            }
            View lastVisible = getChildAt(getChildCount() - 1);
            int rightEdge = orientationHelper.getDecoratedStart(lastVisible);
            // When the last adapter item would start left of 0, dx is cut to its start: start 300
            // with dx 500 scrolls only 300.
            if (getPosition(lastVisible) == getItemCount() - 1 && rightEdge - dx < 0)
                dx = rightEdge;
            offsetChildrenHorizontal(-dx);
            // Views lying wholly left of 0 after the shift are recycled.
            for (int i = 0; i < getChildCount(); i ++) {
                View child = getChildAt(i);
                if (orientationHelper.getDecoratedEnd(child) < 0) {
                    removeAndRecycleView(child, recycler);
                }
            }
        } else if (dx < 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            while (true) {
                View firstChild = getChildAt(0);
                int leftBound = orientationHelper.getDecoratedStart(firstChild);
                if (leftBound + Math.abs(dx) <= 0)
                    break;
                int leftBoundPosition = getPosition(firstChild);
                if (!circular && leftBoundPosition == 0)
                    break;
                // Adding the count first keeps the modulo non-negative: from position 0 of 5, (5 +
                // -1) % 5 gives 4.
                int nextPosition = circular ? (getItemCount() + (leftBoundPosition - 1)) % getItemCount() :
                        leftBoundPosition - 1;
                View nextview = recycler.getViewForPosition(nextPosition);
                addView(nextview, 0);
                measureChildWithMargins(nextview, 0, 0);
                int left = leftBound - orientationHelper.getDecoratedMeasurement(nextview);
                layoutDecoratedWithMargins(
                        nextview,
                        left,
                        getChildTopOffset(nextview),
                        leftBound,
                        getChildTopOffset(nextview) + getDecoratedMeasuredHeight(nextview));
            }
            View firstView = getChildAt(0);
            int leftBound = orientationHelper.getDecoratedEnd(firstView);
            // The first adapter item's end may move only to the total space: end 700, space 1080
            // and dx -500 give dx -380.
            if (getPosition(firstView) == 0 && leftBound + Math.abs(dx) > orientationHelper.getTotalSpace())
                dx = -(orientationHelper.getTotalSpace() - leftBound);
            offsetChildrenHorizontal(-dx);
            for (int i = 0 ; i < getChildCount(); i ++) {
                View child = getChildAt(i);
                // Views starting right of the total space after the shift are recycled.
                if (orientationHelper.getDecoratedStart(child) > orientationHelper.getTotalSpace()) {
                    removeAndRecycleView(child, recycler);
                }
            }
        }
        updateChildScales();
        // The returned, possibly clamped dx tells RecyclerView how much scroll was consumed.
        return dx;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Outside circular mode, out-of-range targets are ignored.
        if (!circular && (position < 0 || position > getItemCount() - 1))
            return;
        if (circular && getItemCount() > 0)
            position = (getItemCount() + position % getItemCount()) % getItemCount();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Position of the first fully visible child
        int currentPosition = -1;
        // If no child fits fully, currentPosition stays -1 and the distance below is measured from
        // -1.
        for (int i = 0; i < getChildCount(); i ++) {
            View child = getChildAt(i);
            if (orientationHelper.getDecoratedStart(child) >= 0 &&
            orientationHelper.getDecoratedEnd(child) <= orientationHelper.getTotalSpace()) {
                currentPosition = getPosition(child);
                break;
            }
        }
        int dx;
        // Going from the last item to 0 moves one item forward instead of back across the list:
        // with 5 items, dx is itemWidth rather than -4 × itemWidth.
        if (currentPosition == getItemCount() - 1 && position == 0 && circular)
            dx = itemWidth;
        else
            dx = itemWidth * (position - currentPosition);
        // RecyclerView performs the pixel scroll, which reaches this class through
        // scrollHorizontallyBy.
        recyclerView.smoothScrollBy(dx, 0);
    }

    public final int getChildTopOffset(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Centers the child in the padded height: height 600, padding 20 on each side and child
        // height 400 give top 20 + (600 - 40 - 400) / 2 = 100.
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() -
                getDecoratedMeasuredHeight(view)) / 2;
    }

    // Shrinks each child by its distance from the center, in item widths
    public final void updateChildScales() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (minScaleY < 1 && minScaleX < 1) {
            float xFraction;
            for (int i = 0; i < getChildCount(); i ++) {
                View child = getChildAt(i);
                float childCenter = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f;
                // The reference center is half of getEnd, the right edge of the usable area.
                float xDistanceFromCenter = Math.abs(orientationHelper.getEnd() / 2.0f - childCenter);
                // With end 1080, itemWidth 800 and a child centered at 940, the distance of 400
                // gives fraction 0.5 and scale 1 - 0.1 × 0.5 = 0.95; a centered child keeps scale
                // 1.
                xFraction = xDistanceFromCenter * 1.0f / itemWidth;
                child.setScaleX(1 - (1 - minScaleX) * xFraction);
                child.setScaleY(1 - (1 - minScaleY) * xFraction);
            }
        }
    }
}

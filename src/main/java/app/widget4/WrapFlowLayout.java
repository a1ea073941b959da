package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Hashtable;

import app.common.ReadTracker;

import unnamed.Dimens;

public class WrapFlowLayout extends RelativeLayout {
    public int lineLeft;
    public int lineRight;
    public int lineTop;
    public int contentHeight;
    public final Hashtable<View, ChildBounds> childBounds = new Hashtable();

    // Left edge of the child at index, after the given number of children before it on the same line.
    public final int offsetOf(int count, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each earlier child on the line adds its measured width plus a 14dp gap. With widths 50
        // and 60 px and 14dp = 14 px, count 2 gives 14 + 60 + 14 + 50 = 138. Count 0 places the
        // child at 0.
        if (count > 0) {
            int previous = index - 1;
            int previousOffset = offsetOf(count - 1, previous);
            int previousRight = getChildAt(previous).getMeasuredWidth() + previousOffset;
            return Dimens.dpToPx(14.0F) + previousRight;
        }
        return 0;
    }

    /**
     * Positions come only from the bounds recorded in onMeasure, keyed by view. A child without an
     * entry is logged and not laid out.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ChildBounds bounds = childBounds.get(child);
            if (bounds != null) {
                child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
            } else {
                Log.i("MyLayout", "error");
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Must run first so every child has the measured width and height that offsetOf and the
        // wrap test read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int i = 0;
        lineLeft = 0;
        lineRight = 0;
        this.lineTop = 0;
        contentHeight = 0;
        int childCount = getChildCount();
        int lineStart = 0;
        for (; i < childCount; i++) {
            ChildBounds bounds = new ChildBounds();
            View child = getChildAt(i);
            int left = lineLeft = offsetOf(i - lineStart, i);
            // Uses >=, so a child whose right edge lands exactly on the width also wraps. A child
            // that is first on its line stays on that line, even when wider than the layout.
            if ((lineRight = child.getMeasuredWidth() + left) >= width && i > lineStart) {
                // The child does not fit: start a new line with it
                int wrappedLeft = lineLeft = offsetOf(i - i, i);
                lineRight = child.getMeasuredWidth() + wrappedLeft;
                int lineTop = this.lineTop;
                int measuredHeight = 0;
                for (int j = lineStart; j < i; j++) {
                    measuredHeight = Math.max(measuredHeight, getChildAt(j).getMeasuredHeight());
                }
                // The new line starts below by the tallest child of the previous line plus 13dp.
                this.lineTop = Dimens.dpToPx(13.0F) + measuredHeight + lineTop;
                lineStart = i;
            }
            int lineTop = this.lineTop;
            // contentHeight ends as the bottom of the last child placed, so zero children measure
            // to height 0.
            int bottom = contentHeight = child.getMeasuredHeight() + lineTop;
            bounds.left = lineLeft;
            bounds.top = this.lineTop;
            bounds.right = lineRight;
            bounds.bottom = bottom;
            childBounds.put(child, bounds);
        }
        // Width is the spec size whatever the spec mode.
        setMeasuredDimension(width, contentHeight);
    }

    /**
     * Edges in this layout's coordinates, as passed to View.layout.
     */
    public final class ChildBounds {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public WrapFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WrapFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapFlowLayout(Context context) {
        super(context);
    }
}

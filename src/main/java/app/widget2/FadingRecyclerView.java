/*
 * Gives a horizontal or vertical RecyclerView a right and bottom fading edge that is either full
 * or absent, never partial. Each edge is at full strength only while content remains beyond the
 * right or bottom edge of the visible window. The left and top edges keep RecyclerView's default
 * behaviour.
 */
package app.widget2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.runtime.CallCounter;

public final class FadingRecyclerView extends RecyclerView {

    public FadingRecyclerView(Context context) {
        super(context);
    }

    public FadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public float getRightFadingEdgeStrength() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int offset = computeHorizontalScrollOffset();

        // A negative scroll offset is clamped to 0, so the visible window is taken to start no
        // earlier than the content start.
        int paddingLeft = offset;
        if (paddingLeft < 0) {
            paddingLeft = 0;
        }

        int extent = computeHorizontalScrollExtent();
        int rangePadded = paddingLeft + extent;
        int range = computeHorizontalScrollRange();

        // Strength is 1 when the visible end is short of the full range. For example, offset 200
        // and extent 500 end at 700, and 700 < 1000 gives 1. At offset 500 the end reaches 1000
        // and the edge vanishes.
        return rangePadded < range ? 1.0F : 0.0F;
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int offset = computeVerticalScrollOffset();

        int paddingTop = offset;
        if (paddingTop < 0) {
            paddingTop = 0;
        }

        int extent = computeVerticalScrollExtent();
        int rangePadded = paddingTop + extent;
        int range = computeVerticalScrollRange();

        return rangePadded < range ? 1.0F : 0.0F;
    }
}

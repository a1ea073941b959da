/*
 * A RecyclerView whose measured width is capped at a fixed maximum. The height is whatever the
 * normal measure produces.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

import unnamed.Dimens;

public class LimitedRecyclerView extends RecyclerView {
    /**
     * Computed once in the constructor through Dimens.toPx(97.0f), and final afterwards.
     */
    public final int maxWidth;

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onMeasure(widthSpec, heightSpec);
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        // For example, a measured width of 400 with a cap of 300 is reported as 300. Widths at or
        // below the cap pass through unchanged.
        if (getMeasuredWidth() > this.maxWidth) {
            measuredWidth = this.maxWidth;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public LimitedRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.maxWidth = Dimens.toPx(97.0f);
    }

    public LimitedRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LimitedRecyclerView(Context context) {
        this(context, null);
    }
}

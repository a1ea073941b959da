/*
 * RecyclerView whose bottom and right fading edges are fully on while content continues past that
 * edge, and off once scrolled to the end; the top and left edges keep the default strength.
 */
package app.widget3;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public final class FadingRecyclerView extends RecyclerView {
    public FadingRecyclerView( Context context) {
        super(context);
    }
     public FadingRecyclerView( Context context,  AttributeSet attrs) {
        super(context, attrs);
    }
    public FadingRecyclerView( Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final float getBottomFadingEdgeStrength() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int offset = computeVerticalScrollOffset();
        if (offset < 0) {
            offset = 0;
        }
        // All or nothing: offset 200, extent 800 and range 1200 give 1000 < 1200 and a full fade,
        // while at offset 400 the sum reaches 1200 and the fade goes away.
        return offset + computeVerticalScrollExtent() < computeVerticalScrollRange() ? 1.0f : 0.0f;
    }

    @Override
    public final float getRightFadingEdgeStrength() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int offset = computeHorizontalScrollOffset();
        if (offset < 0) {
            offset = 0;
        }
        return offset + computeHorizontalScrollExtent() < computeHorizontalScrollRange() ? 1.0f : 0.0f;
    }
}

/*
 * A TextView that can act as a nested scrolling child. Every NestedScrollingChild method is passed
 * to one NestedScrollingChildHelper, which holds the nested scroll state and finds the scrolling
 * parent. The constructor turns nested scrolling on, so start and dispatch calls can reach a
 * parent without further setup.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.ReadTracker;

import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingChild;

public class NestedScrollTextView extends android.widget.TextView implements NestedScrollingChild {
    /**
     * Holds the enabled flag and the current parent. It is created with this view and must exist
     * before any of the overrides below run.
     */
    public final NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);


    public NestedScrollTextView(final Context context) {
        this(context, null);
    }

    public NestedScrollTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, the helper's start and dispatch methods do nothing and return false.
        setNestedScrollingEnabled(true);
    }

    @Override
    public final void setNestedScrollingEnabled(final boolean enabled) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public final boolean startNestedScroll(final int axes) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Type 0 is the touch type in androidx, so starting, stopping and the parent check here
        // cover only touch-driven scrolling.
        return helper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        helper.stopNestedScroll(0);
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return helper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean dispatchNestedScroll(final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int[] offsetInWindow) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The helper fills offsetInWindow, if one is given, with how far this view moved in the
        // window during the parent's scroll.
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedPreScroll(final int dx, final int dy, final int[] consumed, final int[] offsetInWindow) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // consumed receives the x and y amounts the parent took before this view scrolls.
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedPreFling(final float velocityX, final float velocityY) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns true when the parent consumed the fling, so this view should not fling itself.
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedFling(final float velocityX, final float velocityY, final boolean consumed) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }
}

/*
 * Changes the Material app bar's coordinator behavior so that it never intercepts touch events.
 * Every other nested-scroll, fling, layout and touch callback is passed to AppBarLayout.Behavior
 * unchanged. Several callbacks are split in two: the override calls a public helper, and the
 * helper calls the superclass method directly, so calling a helper from elsewhere runs the base
 * behavior without re-entering the override. Every method except the constructors first overwrites
 * the shared static CallCounter.readCount with the bitwise complement of its value divided by 13,
 * and no return value here depends on it.
 */
package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.runtime.CallCounter;

public class AppBarBehavior extends AppBarLayout.Behavior {
    public AppBarBehavior() {
    }

    /**
     * CoordinatorLayout uses reflection with this exact (Context, AttributeSet) signature to
     * create behaviors named in a layout_behavior attribute, so XML use needs this constructor.
     */
    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onStopNestedScroll(coordinatorLayout, appBarLayout, view, i);
    }

    /**
     * Always answers false and never consults the superclass, so this behavior never makes the
     * coordinator take over a gesture at the intercept stage.
     */
    public boolean interceptTouch(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return false;
    }

    /**
     * Delegates to interceptTouch rather than to the superclass, so the result is always false.
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return interceptTouch(coordinatorLayout, appBarLayout, motionEvent);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, AppBarLayout abl, int layoutDirection) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return super.onLayoutChild(coordinatorLayout, abl, layoutDirection);
    }

    /**
     * Calls the superclass fling handling directly; the returned flag tells the coordinator
     * whether the fling was consumed.
     */
    public boolean nestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, float f, float f2, boolean z) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return super.onNestedFling(coordinatorLayout, appBarLayout, view, f, f2, z);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, float f, float f2, boolean z) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return nestedFling(coordinatorLayout, appBarLayout, view, f, f2, z);
    }

    /**
     * Returns the base pre-fling result, which decides whether the fling is consumed before the
     * scrolling child sees it.
     */
    public boolean nestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return super.onNestedPreFling(coordinatorLayout, abl, target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return nestedPreFling(coordinatorLayout, abl, target, velocityX, velocityY);
    }

    /**
     * The base implementation writes the distance the app bar absorbs into consumed, so the
     * scrolling child only gets the rest of the scroll.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    /**
     * Hands the consumed and unconsumed deltas, with the scroll type (touch or fling), to the base
     * behavior unchanged.
     */
    public void nestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        nestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    public void nestedScrollAccepted(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View view, View view2, int i, int i2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onNestedScrollAccepted(coordinatorLayout, abl, view, view2, i, i2);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View view, View view2, int i, int i2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        nestedScrollAccepted(coordinatorLayout, abl, view, view2, i, i2);
    }

    /**
     * Base touch handling; it still runs for events the coordinator sends here, even though
     * interception is turned off.
     */
    public boolean touchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return super.onTouchEvent(coordinatorLayout, appBarLayout, motionEvent);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return touchEvent(coordinatorLayout, appBarLayout, motionEvent);
    }
}

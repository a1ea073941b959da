/*
 * A CoordinatorLayout scrolling behavior that reacts to each change of the app bar it depends on.
 * It resizes the scrolling child's bottom padding and requests a layout only when that padding
 * actually moves.
 */
package app.widget3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.common.ReadTracker;

public class AppBarScrollBehavior extends AppBarLayout.ScrollingViewBehavior {

    public AppBarLayout appBarLayout;

    public AppBarScrollBehavior() {}

    public AppBarScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The first dependency is cached and used on every later call, whatever dependency is
        // passed then.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        super.onDependentViewChanged(parent, child, dependency);
        final AppBarLayout abl = appBarLayout;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // keep the child's bottom padding in step with the app bar's top plus its range
        final int scrollRangeHeight = abl.getTotalScrollRange();
        // E.g. range 200: expanded (top 0) gives padding 200, half collapsed (top -100) gives 100,
        // fully collapsed (top -200) gives 0.
        final int curScrollHeight = abl.getTop() + scrollRangeHeight;
        final boolean offsetChanged = curScrollHeight != child.getPaddingBottom();
        if (offsetChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), curScrollHeight);
            child.requestLayout();
        }
        // The superclass result is dropped; only a padding change reports the child as changed.
        return offsetChanged;
    }

}

/*
 * Resizes a container and its first child to fit size limits, then posts a callback on the
 * container. Width is capped at maxWidth when that is positive, and a positive fixed width
 * overrides the measured one; heights follow the same pattern. The constructor sets the fixed
 * width and both height limits to 0, so only maxWidth can change anything.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ResizeRunnable implements Runnable {
    public final ViewGroup container;
    public final int maxWidth;
    public final int fixedWidth;
    public final int maxHeight;
    public final int fixedHeight;
    public final Runnable callback;

    public ResizeRunnable(ViewGroup viewGroup, int i, Runnable runnable) {
        this.container = viewGroup;
        this.maxWidth = i;
        int i2 = 0;
        this.fixedWidth = i2;
        this.maxHeight = i2;
        this.fixedHeight = i2;
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewGroup viewGroup = this.container;
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        // Expects the container to have at least one child; otherwise getChildAt(0) returns null
        // and the next line fails.
        View childAt = viewGroup.getChildAt(0);
        ViewGroup.LayoutParams layoutParams2 = childAt.getLayoutParams();
        int measuredWidth = viewGroup.getMeasuredWidth();
        int i = this.maxWidth;
        int i2 = this.fixedWidth;
        if (i > 0) {
            // Example: a measured width of 1080 with maxWidth 900 gives the container 900, while a
            // measured 700 keeps 700.
            layoutParams.width = Math.min(measuredWidth, i);
            // -1 is MATCH_PARENT, so a child that filled the container gets the same capped width,
            // while a child with an explicit width keeps it.
            if (layoutParams2.width == -1) {
                layoutParams2.width = Math.min(measuredWidth, i);
            }
            if (i2 > 0) {
                layoutParams.width = Math.min(i2, i);
                layoutParams2.width = Math.min(i2, i);
            }
        } else if (i2 > 0) {
            layoutParams.width = i2;
            layoutParams2.width = i2;
        }
        int measuredHeight = viewGroup.getMeasuredHeight();
        int i3 = this.maxHeight;
        int i4 = this.fixedHeight;
        if (i3 > 0) {
            layoutParams.height = Math.min(measuredHeight, i3);
            if (i4 > 0) {
                layoutParams.height = Math.min(i4, i3);
                layoutParams2.height = Math.min(i4, i3);
            }
        } else if (i4 > 0) {
            layoutParams.height = i4;
            layoutParams2.height = i4;
        }
        // Applies the child's params before the container's; each setLayoutParams call requests a
        // new layout.
        childAt.setLayoutParams(layoutParams2);
        viewGroup.setLayoutParams(layoutParams);
        // The callback is queued on the container, wrapped in DelayedRunnable with argument 9, so
        // it runs after the current work on that thread.
        viewGroup.post(new DelayedRunnable(this.callback, 9));
    }
}

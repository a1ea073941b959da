package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows two seats trading places: each seat's avatar slides to the other's place and back, over the
 * screen's content layer.
 */
public final class SwapAnimHelper {
    public final FrameLayout container;

    public SwapAnimHelper(FrameLayout container) {
        this.container = container;
    }

    /** crossRows is 1 when the two seats are in different rows (the slide takes longer). */
    public void animateSwap(View first, View second, int crossRows) {
        int[] a = new int[2];
        int[] b = new int[2];
        first.getLocationOnScreen(a);
        second.getLocationOnScreen(b);
        long duration = crossRows == 1 ? 600L : 400L;
        slide(first, b[0] - a[0], b[1] - a[1], duration);
        slide(second, a[0] - b[0], a[1] - b[1], duration);
    }

    private static void slide(final View view, float dx, float dy, final long duration) {
        view.animate().translationX(dx).translationY(dy).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().translationX(0f).translationY(0f).setDuration(duration);
            }
        });
    }
}

/*
 * Window-insets listener that adds the bottom and horizontal insets to a view's initial padding
 * and applies the result.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class xm0 implements sv5.b {
    @Override
    public final rx5 a(View view, rx5 windowInsets, sv5.c initialPadding) {
        int bottom = initialPadding.d;
        // Mutates initialPadding in place. For example, bottom 8 and c() of 24 give a new bottom
        // of 32.
        initialPadding.d = windowInsets.c() + bottom;

        WeakHashMap<View, bv5> weakHashMap = st5.a;
        int direction = ((st5.e) null).d(view);
        // A direction value of 1 is treated as right-to-left.
        boolean isRtl = direction == 1;

        int leftInset = windowInsets.d();
        int rightInset = windowInsets.e();

        // Start and end insets swap in right-to-left layouts
        int start = initialPadding.a += isRtl ? rightInset : leftInset;
        int end = initialPadding.c += isRtl ? leftInset : rightInset;

        ((st5.e) null).k(view, start, initialPadding.b, end, initialPadding.d);
        // Returns the same insets object it received.
        return windowInsets;
    }
}

/*
 * A RelativeLayout that, when constructed, adds two hidden TextViews with 11.34 dip text as its
 * first children; both shorter constructors chain into the three-argument one.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DualLabelLayout extends RelativeLayout {
    public DualLabelLayout(Context context) {
        this(context, null);
    }
    public DualLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public DualLabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int i = 0;

        // The labels get no ids or layout rules, so they sit at the top-left and are reachable by
        // child index 0 and 1; -1 is the ARGB int for opaque white.
        while (i < 2) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.34F);
            textView.setTextColor(-1);
            textView.setVisibility(View.GONE);
            addView(textView);

            ++i;
        }
    }
}

package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The RelativeLayout that the layouts use as a panel carrying its own background (version B's home tabs).
 */
public class BackgroundRelativeLayout extends RelativeLayout {

    public BackgroundRelativeLayout(Context context) {
        super(context);
    }

    public BackgroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

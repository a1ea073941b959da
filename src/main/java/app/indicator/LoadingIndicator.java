package app.indicator;

import android.content.Context;
import android.util.AttributeSet;

import shape.ShapeView;

/** Version B's level mark beside a name (app.ui2.StatusView): a shaped label whose colours ThemeApplier sets by the level. */
public class LoadingIndicator extends ShapeView {
    public LoadingIndicator(Context context) {
        super(context);
    }

    public LoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to prepare: its look comes with the level that setLoadingProgress gives. */
    public void setup() {
    }
}

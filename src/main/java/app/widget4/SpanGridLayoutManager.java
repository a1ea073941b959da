package app.widget4;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid layout manager with a given number of columns; one column when none is given.
 */
public class SpanGridLayoutManager extends GridLayoutManager {
    public SpanGridLayoutManager(Context context) {
        this(context, 1);
    }

    public SpanGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}

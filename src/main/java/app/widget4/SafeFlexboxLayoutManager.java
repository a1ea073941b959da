/*
 * A FlexboxLayoutManager whose layout pass catches any Exception from the superclass, hands it to
 * Logger4.logThrowable with a fixed tag and returns, leaving that pass unfinished instead of
 * crashing the app.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.common.ReadTracker;

import unnamed.Logger4;

public class SafeFlexboxLayoutManager extends FlexboxLayoutManager {
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Errors that are not Exceptions, such as OutOfMemoryError, still propagate.
            super.onLayoutChildren(recycler, state);
        } catch(Exception error) {
            Logger4.logThrowable("WrapStaggeredManager", error);
        }
    }
    public SafeFlexboxLayoutManager(Context context) {
        super(context);
    }
    public SafeFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

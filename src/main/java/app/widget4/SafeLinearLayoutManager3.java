/*
 * A LinearLayoutManager whose layout pass catches only IndexOutOfBoundsException from the
 * superclass, logs a fixed message at error level and returns, abandoning that pass; any other
 * exception still propagates.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

public class SafeLinearLayoutManager3 extends LinearLayoutManager {
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            super.onLayoutChildren(recycler, state);
        } catch(IndexOutOfBoundsException e2) {
            // Only the fixed text is logged; the exception and its stack trace are dropped.
            Log.e("bug", "crash in RecyclerView");
            return;
        }
    }
    public SafeLinearLayoutManager3(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

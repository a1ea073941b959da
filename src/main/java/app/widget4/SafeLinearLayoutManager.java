/*
 * A LinearLayoutManager whose child layout pass catches any Exception thrown by the superclass and
 * logs it through Logger4 with the tag "IM" instead of letting it propagate.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

import unnamed.Logger4;

public class SafeLinearLayoutManager extends LinearLayoutManager {
	public SafeLinearLayoutManager(Context context) {
		super(context);
	}

	public SafeLinearLayoutManager(Context context, boolean reverseLayout) {
		// This constructor always uses horizontal orientation; the boolean only controls reverse
		// layout.
		super(context, LinearLayoutManager.HORIZONTAL, reverseLayout);
	}

	public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);

		try {
			super.onLayoutChildren(recycler, state);
		}
		catch (Exception e) {
			// After a failure the method returns normally, so the RecyclerView sees no error from
			// this layout pass.
			Logger4.d("IM", e);
		}
	}
}

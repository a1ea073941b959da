package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screen.HostActivity;

/**
 * A LinearLayoutManager whose child layout pass drops any Exception instead of passing it up to
 * the RecyclerView.
 */
public final class SafeLinearLayoutManager extends LinearLayoutManager {
    public SafeLinearLayoutManager(HostActivity hostActivity) {
        super(hostActivity);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only Exception subclasses are caught; Errors still propagate.
            super.onLayoutChildren(recycler, state);
        } catch (Exception unused) {
        }
    }
}

/*
 * Four-span GridLayoutManager whose layout pass discards any Exception thrown by the parent
 * implementation, so a failing pass ends without reporting; Errors are not caught and still
 * propagate.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SafeGridLayoutManager extends GridLayoutManager {
    public SafeGridLayoutManager(Context context) {
        super(context, 4);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception ignored) {
            // layout failures are swallowed
        }
    }
}

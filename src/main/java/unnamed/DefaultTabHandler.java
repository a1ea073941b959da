package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Version B's room tab of type 0 (ChatListFragment2.onTabChanged binds it to the seat list); none is made in the tree. */
public abstract class DefaultTabHandler implements EngineCallbacks<EngineEventListener> {
    public abstract void bind(ActivityHost host, View anchor, RecyclerView list, Object listener);
}

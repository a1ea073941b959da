package unnamed;

import android.view.View;

/** Version B's room tab of type 15 (ChatListFragment2.onTabChanged binds it); none is made in the tree. */
public abstract class SpecialTabHandler implements EngineCallbacks<EngineEventListener> {
    public abstract void bind(ActivityHost host, View anchor, Object listener);
}

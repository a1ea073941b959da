package unnamed;

import android.os.Bundle;
import android.view.View;

import app.common.ReadTracker;

import app.moment3.TopicListLoader;

/**
 * A refresh list fragment that uses a TopicListLoader presenter and a TopicListAdapter.
 */
public class BaseFragment4 extends RefreshListFragment {
    @Override
    public final Presenter createPresenter() {
        // Each call creates a new presenter.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new TopicListLoader();
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new TopicListAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
    }

    /** Version B's hook of its pages (TaskListFragment): told when the page is shown to the user or hidden. */
    public void onUserVisibleChanged(boolean isVisibleToUser) {
    }
}

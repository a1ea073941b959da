package unnamed;

/**
 * Version B's load-more listeners in one class, picked by kind: 10 is TaskListFragment's next page.
 */
public final class LoadMoreLambda implements LoadMoreListener {
    public final Object owner;
    public final int kind;

    public LoadMoreLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onLoadMore() {
        if (kind == 10) {
            TaskListFragment.onLoadMoreRequested((TaskListFragment) owner);
        }
    }
}

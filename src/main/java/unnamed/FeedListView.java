package unnamed;

/** A list screen that a PagedLoader fills: it shows its empty or error state when a page brings nothing. */
public interface FeedListView extends PresentableView {
    void showEmpty();

    void showError();
}

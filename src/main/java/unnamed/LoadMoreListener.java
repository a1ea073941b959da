package unnamed;

/**
 * Told when a list has shown its last row and the next page should be loaded.
 */
public interface LoadMoreListener {
    void onLoadMore();
}

package unnamed;

/**
 * A list screen's page states as its loader drives them: a page arrived, the first page is asked again, a page
 * failed, and loading was switched on or finished.
 */
public interface PageStateListener extends FeedListView {
    void finishLoading();

    void refreshData();

    void onLoadFailed();

    void onLoadingChanged(boolean loadingEnable, boolean loadingFinished);
}

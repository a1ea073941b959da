package unnamed;

import app.common.ReadTracker;

/**
 * Holds the paging state for a feed list. hasMore starts true so that the first page is always
 * requested.
 */
public final class PagedViewModel extends BaseViewModel {
    public FeedItemAdapter pageData;
    public boolean hasMore = true;
    public int page;
    public int pageCount;
    public boolean loading;
    /**
     * Both flows are created lazily, on first access.
     */
    public final LazyValue itemsFlow = Lazies.create(ItemFlowFactory.instance);
    public final LazyValue stateFlow = Lazies.create(StateFlowFactory.instance);

    public final FeedItemAdapter getPageData() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.pageData;
    }
}

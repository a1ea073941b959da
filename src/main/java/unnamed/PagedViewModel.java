/*
 * View model that holds paging state: page and page-count counters, a loading flag, and hasMore,
 * which starts true. Two LiveDataBase holders are created lazily, on first access, by
 * ItemFlowFactory and StateFlowFactory.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class PagedViewModel extends BaseViewModel {
    public FeedItemAdapter pageData;
    public boolean hasMore = true;
    public int page;
    public int pageCount;
    public boolean loading;
    public final Lazy itemsFlow = LazyKt.lazy(ItemFlowFactory.instance);
    public final Lazy stateFlow = LazyKt.lazy(StateFlowFactory.instance);

    public final FeedItemAdapter getPageData() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.pageData;
    }
}

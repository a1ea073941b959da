package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a list page by page into data for the bound view. load asks for the page at an offset (or index), load(true)
 * the first page again and load(false) the next one; onLoaded
 * puts its items after the loaded ones (the first page replaces them; a later empty page leaves them) and onLoadFailed
 * shows the view's error state.
 */
public abstract class PagedLoader<T> extends BaseViewModel implements Presenter<PresentableView> {
    public final LiveDataBase<List<T>> data = new LiveDataBase<>();
    public PresentableView view;
    public int loadedCount;

    public abstract void load(int page, boolean refresh);

    public void load(boolean refresh) {
        if (refresh) {
            loadedCount = 0;
        }
        load(loadedCount, refresh);
    }

    /** As BaseListHolder.refresh: false loads the first page again, true the next one. */
    public void refresh(boolean loadMore) {
        load(!loadMore);
    }

    public void onLoaded(List<T> items, int page, boolean refresh) {
        if (page != 0 && (items == null || items.isEmpty())) {
            // nothing more: the list stays as it is (set again, it would be drawn again and ask for more once more)
            if (view instanceof PageStateListener) {
                ((PageStateListener) view).finishLoading();
            }
            return;
        }
        List<T> list = data.getValue();
        if (list == null || page == 0) {
            list = new ArrayList<>();
        }
        if (items != null) {
            list.addAll(items);
        }
        loadedCount = list.size();
        data.setValue(list);
        if (view instanceof PageStateListener) {
            ((PageStateListener) view).finishLoading();
        }
        if (list.isEmpty() && view instanceof FeedListView) {
            ((FeedListView) view).showEmpty();
        }
    }

    public void onLoadSuccess(List<T> items, int page, boolean refresh) { onLoaded(items, page, refresh); }

    public void deliver(List<T> items, int page, boolean refresh) { onLoaded(items, page, refresh); }

    public void onLoadFailed(int code, String message, int httpCode, boolean refresh) {
        if (view instanceof FeedListView) {
            ((FeedListView) view).showError();
        }
    }

    public void deliverError(int code, String message, int httpCode, boolean refresh) { onLoadFailed(code, message, httpCode, refresh); }

    @Override
    public void bind(PresentableView component) {
        view = component;
    }

    @Override
    public void destroy() {
        view = null;
    }
}

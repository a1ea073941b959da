package unnamed;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pair;

/**
 * View model of a paged list: loadDatas asks for a page, whose answer comes back through onLoaded (the first page
 * replaces the list, a further page is added to it) or onError. page is the page to ask for next: refresh(false)
 * starts again at 0, refresh(true) asks for it; an answer for another page is dropped, one with items moves it on
 * (nextPage: by one page, or where a list asks by start, past its items). An empty page posts (1, "") to errorLive when more
 * was asked for, (0, "") on the first page; a failure posts its code and message. onDestroy runs when the model is
 * cleared.
 */
public abstract class BaseListHolder<T> extends BaseViewModel {
    public final LiveDataBase<List<T>> listLive = new LiveDataBase<>();
    public final LiveDataBase<Pair<Integer, String>> errorLive = new LiveDataBase<>();

    public int page;

    public abstract void loadDatas(int page, boolean loadMore);

    public void refresh(boolean loadMore) {
        if (!loadMore) {
            page = 0;
        }
        loadDatas(page, loadMore);
    }

    public void onLoaded(List<T> items, int page, boolean loadMore) {
        if (page != this.page) {
            return;
        }
        if (items == null || items.isEmpty()) {
            errorLive.postValue(new Pair<>(loadMore ? 1 : 0, ""));
            return;
        }
        this.page = nextPage(items);
        List<T> list = listLive.getValue();
        if (list == null || !loadMore) {
            list = new ArrayList<>();
        }
        list.addAll(items);
        listLive.postValue(list);
    }

    public void onLoadSuccess(List<T> items, int page, boolean loadMore) { onLoaded(items, page, loadMore); }

    /** The page to ask for after one that brought these items: the next page's index. */
    public int nextPage(List<T> items) {
        return page + 1;
    }

    public void onError(int code, String message, int httpCode, boolean loadMore) {
        errorLive.postValue(new Pair<>(code, message));
    }

    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        onDestroy();
    }
}

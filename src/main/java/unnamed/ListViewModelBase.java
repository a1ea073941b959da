package unnamed;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Version B's paged list of feed items on the program's BaseListHolder: loadItems asks for page
 * currentPage (0 again on a refresh), whose rows the subclass puts in items and its end or failure in
 * loadState; both are handed on to the holder's listLive and errorLive, which the list page shows.
 */
public abstract class ListViewModelBase extends BaseListHolder<ItemData> {
    public final ObservableValue<List<ItemData>> items = new ObservableValue<>();
    public final ObservableValue<ResultPair<Integer, String>> loadState = new ObservableValue<>();
    public final ObservableValue<Boolean> loadFinished = new ObservableValue<>();
    public int currentPage;

    private final Observer<List<ItemData>> itemsObserver = list -> listLive.setValue(list);
    private final Observer<ResultPair<Integer, String>> stateObserver = state -> errorLive.setValue(new Pair<>(state.first, state.second));

    public ListViewModelBase() {
        items.observeForever(itemsObserver);
        loadState.observeForever(stateObserver);
    }

    public abstract void loadItems(boolean loadMore, int from);

    public abstract void onItemsLoaded(boolean loadMore, int from, List<ItemData> list);

    public abstract void deleteItem(ItemData item);

    public abstract void removeItem(boolean isMine, int eventCode, Object exParam);

    @Override
    public void loadDatas(int page, boolean loadMore) {
        if (!loadMore) {
            currentPage = 0;
        }
        loadItems(loadMore, currentPage);
    }

    /** A failed page: its code and message shown by the list (an answer for another page is dropped). */
    public void onLoadFailed(boolean loadMore, int from, int code, String message) {
        if (from == currentPage) {
            loadState.setValue(ResultPair.of(code, message));
        }
    }

    @Override
    public void onDestroy() {
        items.removeObserver(itemsObserver);
        loadState.removeObserver(stateObserver);
    }
}

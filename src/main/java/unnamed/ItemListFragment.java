/*
 * Shows a paged list of items and lets the user delete one. The nested view model requests a page
 * by its index, ignores any reply whose index no longer matches currentPage, and then appends to
 * or replaces the observable item list. A delete request removes the item locally only when the
 * server reports a positive count. Most methods also rewrite the shared static
 * CallCounter.readCount in the same way, and nothing here reads it back.
 */
package unnamed;

import app.core.HttpClient;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.moment.MomentCard;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

/**
 * List screen whose view model, adapter and placeholder are supplied through the base class's
 * factory and hook methods.
 */
public class ItemListFragment extends ListFragmentBase<ItemData> {
  /** Version B's binding of the list layout (this list builds its views itself, so it stays unset). */
  public ViewBindingHolder viewBinding;

  /**
   * Keeps currentPage and the items, loadState and loadFinished observables inherited from its
   * base, and updates them from network callbacks.
   */
  public static final class ItemListViewModel extends ListViewModelBase {

    @Override
    public void loadItems(final boolean loadMore, final int from) {
      // Replaces the counter with the bitwise complement of its value divided by 13; for example,
      // 26 becomes ~2, which is -3.
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // The page index goes with the request and comes back in each callback, so onItemsLoaded can
      // match the reply to the current page.
      HttpClient.requestPage(
          ApiUrls.itemList(from),
          from,
          new GameCallback() {
            // Typed entry point; onSuccess casts the raw result to ApiResponse and forwards it
            // here.
            public void handleSuccess(
                int uid,
                ApiResponse<List<ItemData>> result,
                int from,
                Object data) {
              CallCounter.readCount = ~(CallCounter.readCount / 13);
              List<ItemData> list = result.data;
              onItemsLoaded(loadMore, from, list);
            }

            @Override
            public void onSuccess(int uid, Object result, int from, Object data) {
              CallCounter.readCount = ~(CallCounter.readCount / 13);
              handleSuccess(uid, (ApiResponse) result, from, data);
            }

            @Override
            public void onFailure(int uid, String
                errMsg,
                int from,
                Object data) {
              CallCounter.readCount = ~(CallCounter.readCount / 13);
              // The qualified this reaches the view model from inside the anonymous callback.
              ItemListViewModel.this
                  .onLoadFailed(loadMore, from, uid, errMsg);
            }
          });
    }

    @Override
    public void onItemsLoaded(boolean loadMore, int from, List<ItemData> list) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      // Drops a stale reply; if currentPage is already 3, a late reply for page 2 returns here and
      // changes nothing.
      if (currentPage != from) {
        return;
      }

      if (list == null || list.isEmpty()) {
        // An empty page sets state 1 while loading more and state 0 on a fresh load, and it leaves
        // the existing items untouched.
        if (loadMore) {
          loadState.setValue(ResultPair.of(1, ""));
        } else {
          loadState.setValue(ResultPair.of(0, ""));
        }
      } else {
        List<ItemData> currentList = items.getValue();
        // The page advances only when data arrives, so an empty page can be requested again at the
        // same index.
        currentPage++;

        if (currentList == null) {
          currentList = new ArrayList<>();
        }

        // A fresh load discards the old rows, while loading more keeps them and appends.
        if (!loadMore)
          currentList.clear();

        currentList.addAll(list);
        // The same list instance is set again so that observers are notified of the change.
        items.setValue(currentList);
      }

      // Posted after every reply that matches the current page, whether or not it was empty.
      loadFinished.postValue(Boolean.TRUE);
    }

    @Override
    public void deleteItem(final ItemData item) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      HttpClient.request(ApiUrls.deleteItem(item.id),
          new GameCallback() {
            public void handleSuccess(
                int uid, ApiResponse<Integer> result, int from, Object data) {
              CallCounter.readCount = ~(CallCounter.readCount / 13);
              // The reply's data is read as a count of deleted rows, and anything missing or not
              // positive is shown as a failure.
              if (result == null
                  || result.data == null || result.data <= 0) {
                Toasts.show(AppRuntime.getInstance(), R.string.l4);
              } else {
                // removeItem ignores its first two arguments and removes only the given item.
                removeItem(true, 200, item);
                Toasts.show(AppRuntime.getInstance(), R.string.items_deleted);
              }
            }

            @Override
            public void onSuccess(int uid, Object result, int from, Object data) {
              CallCounter.readCount = ~(CallCounter.readCount / 13);
              handleSuccess(uid, (ApiResponse) result, from, data);
            }

            @Override
            public void onFailure(
                int uid,
                String errMsg,
                int from,
                Object data) {
              CallCounter.readCount = ~(CallCounter.readCount / 13);
              Toasts.show(AppRuntime.getInstance(), R.string.l4);
            }
          });
    }

    @Override
    public void removeItem(boolean isMine, int eventCode, Object exParam) {
      CallCounter.readCount = ~(CallCounter.readCount / 13);
      ObservableValue<List<ItemData>>
          listData = this.items;
      List<ItemData> items = listData.getValue();
      if (items != null) {
        // Removes the first element equal to the item, and does nothing if no element matches.
        items.remove(exParam);
        listData.setValue(this.items.getValue());
      }
    }
  }

  /**
   * Arguments are empty, so every instance starts in the same state.
   */
  public static ItemListFragment newInstance() {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    Bundle args = new Bundle();
    ItemListFragment fragment = new ItemListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /** Version B's list layout and list controller: this list, whose adapter they give. */
  public ItemListFragment getListLayout() {
    return this;
  }

  public ItemListFragment getListController() {
    return this;
  }

  public RecyclerAdapter getAdapter() {
    return adapter;
  }

  public ItemListViewModel getItemViewModel() {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    // The view model is fetched through ViewModels.get, keyed by this fragment and the class.
    return ViewModels.get(this, ItemListViewModel.class);
  }

  @Override
  public BaseViewModel createViewModel() {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return getItemViewModel();
  }

  @Override
  public RecyclerAdapter<ItemData, ItemViewHolder> createAdapter() {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    SimpleAdapter adapter = new SimpleAdapter(getActivity()) {
      @Override
      public ItemViewHolder createHolder(ViewGroup group, int viewType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ItemViewHolder holder = super.createHolder(group, viewType);
        // Each new card is reset, capped at 6 items and then laid out, in that order.
        MomentCard cardView = (MomentCard) holder.findView(R.id.jv);
        cardView.resetLayout();
        cardView.setMaxItems(6);
        cardView.applyLayout();
        return holder;
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Sends every holder creation through createHolder, so the card setup above runs for each
        // one.
        return createHolder(group, viewType);
      }
    };
    return adapter;
  }

  /** The placeholder over the list: this list's adapter makes every row a moment card, its empty row too. */
  @Override
  public void showPlaceholder(android.view.View placeholder) {
    // Adding a view that already has a parent throws in Android, so the placeholder is added only
    // once.
    if (placeholder.getParent() == null) {
      ((ViewGroup) recyclerView.getParent()).addView(placeholder);
    }
  }

  @Override
  public void bindItem(ItemData item) {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    super.bindItem(item);
  }
}

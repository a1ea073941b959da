/*
 * A base fragment for a pull-to-refresh list whose data and load status come from a BaseListHolder
 * binding, with subclasses supplying the adapter. onCreate builds the adapter once. onViewCreated
 * finds the refresh view, recycler, loading animation and placeholder, then observes two live
 * values on the binding: one carries each new list, and one carries a status pair whose code picks
 * the failed, error, empty or complete handling. Fresh loads call the binding's refresh with false
 * and load-more calls it with true. The firstLoad flag makes the first visible event start a load,
 * and onDestroyView sets it again so a rebuilt view loads again.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ysl.talk.R;

import java.util.List;

import app.common.ReadTracker;

import app.widget4.AutoPlayer;
import app.widget4.PlaceholderView;
import app.widget4.SafeLinearLayoutManager;
import app.widget4.SwipeRefreshView;

/**
 * T must extend BaseListHolder<M> because every load path casts binding to BaseListHolder and
 * calls refresh or reads its live values.
 */
public abstract class BaseListFragment2<M, T extends BaseListHolder<M>> extends BaseBindingFragment<T> implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    public RecyclerAdapter<M, ItemViewHolder> adapter;
    public SwipeRefreshView swipeRefreshLayout;
    public PlaceholderView emptyView;
    public AutoPlayer loadingView;
    public RecyclerView recyclerView;
    /**
     * True until the first visible event; onVisibleChanged clears it and onDestroyView sets it
     * back.
     */
    public boolean firstLoad = true;

    /**
     * The adapter calls this after onViewCreated registers the fragment as its load-more listener;
     * it passes true to refresh, where reload passes false.
     */
    @Override
    public void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((BaseListHolder) this.binding).refresh(true);
    }

    /**
     * Stops the spinner and hides status views first, then shows the message only if the adapter
     * holds no items, so an error on a later load keeps the existing rows on screen.
     */
    @Override
    public final void showError(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.showError(str);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideStatusViews();
        if (this.adapter.getDataCount() <= 0 && this.emptyView != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            PlaceholderView emptyView = this.emptyView;
            emptyView.setVisibility(View.VISIBLE);
            // Clears the placeholder's image and click listener so the error shows as plain text
            // with no action attached.
            emptyView.imageView.setBackgroundResource(0);
            emptyView.textView.setText(str);
            emptyView.setOnClickListener(null);
        }
    }

    /**
     * Handles status code -2: the spinner stops and the adapter handles the failure itself, while
     * the placeholder is left as it is.
     */
    @Override
    public final void showLoadFailed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        this.adapter.onLoadFailed();
    }

    /**
     * The placeholder and loading view are null-checked because findViewById returns null when the
     * layout lacks those ids.
     */
    @Override
    public final void hideStatusViews() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.hideStatusViews();
        PlaceholderView placeholderView = this.emptyView;
        if (placeholderView != null) {
            placeholderView.hide();
        }
        AutoPlayer autoPlayer = this.loadingView;
        if (autoPlayer != null) {
            autoPlayer.stop();
        }
    }

    /**
     * Handles status code 0 after the adapter's onLoadEnd; the placeholder appears only when the
     * adapter has no items, so a non-empty list is never covered.
     */
    @Override
    public final void showEmpty() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.showEmpty();
        hideStatusViews();
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (this.adapter.getDataCount() <= 0) {
            PlaceholderView placeholderView = this.emptyView;
            if (placeholderView != null) {
                placeholderView.show();
            }
        }
    }

    /**
     * Example: the first visible event (z true, firstLoad true) shows the spinner, reloads and
     * clears firstLoad; later hide/show cycles do nothing until onDestroyView sets firstLoad
     * again.
     */
    @Override
    public void onVisibleChanged(boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.firstLoad && z) {
            SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            reload();
        }
        // Cleared only on a visible event, so a hidden event before the first show does not skip
        // the initial load.
        if (z) {
            this.firstLoad = false;
        }
    }

    @Override
    public void reload() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((BaseListHolder) this.binding).refresh(false);
    }

    /**
     * Subclasses may override this; a null return falls back to a linear layout manager in
     * onViewCreated.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new SafeLinearLayoutManager(getContext());
    }

    /**
     * Handles status code 1: ends the spinner and tells the adapter the load finished.
     */
    @Override
    public final void showLoadComplete() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        this.adapter.onLoadComplete();
    }

    @Override
    public void onCreate(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(bundle);
        // Created once per fragment instance, so the same adapter is reattached each time the view
        // is recreated.
        this.adapter = createAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return layoutInflater.inflate(R.layout.oq, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Set back to true so that the next view loads again once it becomes visible.
        this.firstLoad = true;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        // The refresh view, loading view and placeholder are null-checked wherever they are used,
        // but the recycler is used directly and must exist in this layout.
        this.swipeRefreshLayout = (SwipeRefreshView) view.findViewById(R.id.aa6);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.aa5);
        this.loadingView = (AutoPlayer) view.findViewById(R.id.a4g);
        this.emptyView = (PlaceholderView) view.findViewById(R.id.a7r);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        // Lets the adapter call onLoadMore; it must be set before the adapter is attached.
        this.adapter.setLoadMoreListener(this);
        this.recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        if (layoutManager == null) {
            layoutManager = new SafeLinearLayoutManager(getContext());
        }
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        ((BaseListHolder) this.binding).listLive.observe(this, new ResultCallback3() {
            // Each emitted list replaces the adapter's data; status views are hidden only for a
            // non-empty list, and empty handling is left to the status observer.
            @Override
            public final void onResult(Object obj) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                List<M> list = (List) obj;
                ReadTracker.readCount = ~(count / 13);
                RecyclerAdapter<M, ItemViewHolder> listAdapter = BaseListFragment2.this.adapter;
                listAdapter.setData(list);
                listAdapter.onDataLoaded();
                SwipeRefreshLayout swipeRefreshLayout = BaseListFragment2.this.swipeRefreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (list.size() > 0) {
                    BaseListFragment2.this.hideStatusViews();
                }
            }
        });
        ((BaseListHolder) this.binding).errorLive.observe(this, new ResultCallback3() {
            // The status pair holds an Integer code in first and, for code -1, a message in
            // second.
            @Override
            public final void onResult(Object obj) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Pair pair = (Pair) obj;
                ReadTracker.readCount = ~(count / 13);
                // A null pair and any code outside -2, -1, 0 and 1 are ignored.
                if (pair != null) {
                    int intValue = ((Integer) pair.first).intValue();
                    if (intValue == -2) {
                        BaseListFragment2.this.showLoadFailed();
                        return;
                    } else if (intValue == -1) {
                        BaseListFragment2.this.showError((String) pair.second);
                        return;
                    } else if (intValue == 0) {
                        BaseListFragment2.this.adapter.onLoadEnd();
                        BaseListFragment2.this.showEmpty();
                        return;
                    } else if (intValue == 1) {
                        BaseListFragment2.this.showLoadComplete();
                        return;
                    } else {
                        return;
                    }
                }
            }
        });
    }

    /**
     * Shows the spinner, scrolls back to the first row, then reloads with refresh(false).
     */
    @Override
    public final void y() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        reload();
    }

    /**
     * Called only from onCreate, before any view exists, so the adapter must not depend on views.
     */
    public abstract RecyclerAdapter<M, ItemViewHolder> createAdapter();
}

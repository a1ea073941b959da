/*
 * Base fragment tying a swipe-to-refresh RecyclerView to a paging presenter. The adapter is made
 * in onCreate, and onViewCreated binds views and observes the presenter's data, with each delivery
 * put into the adapter. Pull-to-refresh and the first time the page becomes visible both go
 * through onLoadMore. onLoadMore resets the presenter's loadedCount to 0 while the spinner shows,
 * then calls load(false); refreshData calls load(true) directly. Error, empty and finished states
 * stop the spinner, and the header placeholder is shown only when the adapter has no items.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.widget4.AutoPlayer;
import app.widget4.PlaceholderView;
import app.widget4.SafeLinearLayoutManager;
import app.widget4.SwipeRefreshView;

/**
 * 功能：带下拉刷新、分页请求的列表基类
 * 复写了一些基类方法，处理了下拉刷新和加载更多回调，管理页面的状态切换
 *
 * @param <M> 列表的数据Model
 * @param <T> 对应的视图模型
 */
public abstract class RefreshListFragment<M, T extends PagedLoader<M>> extends BasePresenterFragment<T> implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, PageStateListener {
    public RecyclerView recyclerView;
    public SwipeRefreshView refreshLayout;
    public PlaceholderView header;
    public AutoPlayer pageStatus;
    public RecyclerAdapter<M, ItemViewHolder> adapter;
    /**
     * Becomes true the first time the fragment is visible and is never reset, so only that first
     * showing starts an automatic load.
     */
    private boolean shown;

    @Override
    public final void showError(String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.showError(msg);
        refreshLayout.setRefreshing(false);
        // hideState hides the header first. It comes back with msg only for an empty list, with
        // its click listener cleared so tapping does nothing.
        hideState();
        if (adapter.getItemCount() <= 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            header.setVisibility(View.VISIBLE);
            header.imageView.setBackgroundResource(0);
            header.textView.setText(msg);
            header.setOnClickListener(null);
        }
    }

    /**
     * Called once from onCreate. The result must be non-null, since every state method uses
     * adapter without a check.
     */
    public abstract RecyclerAdapter<M, ItemViewHolder> createAdapter();

    /**
     * Called after each page the presenter delivers has been put into the adapter.
     */
    public void onDataLoaded() {
    }

    @Override
    public final void finishLoading() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        refreshLayout.setRefreshing(false);
        // Ends both the pull spinner and the adapter's load-more state.
        adapter.finishLoadMore();
    }

    // ------------------------------------------页面状态切换-----------------------------------
    @Override
    public final void hideState() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.hideState();
        header.hide();
        pageStatus.stop();
    }

    @Override
    public void refreshState() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.refreshState();
        // The header is hidden first and brought back as the empty view only when the adapter has
        // no items.
        hideState();
        refreshLayout.setRefreshing(false);// 关闭下拉刷新动效
        if (adapter.getItemCount() <= 0) {
            header.showEmpty();
        }
    }

    @Override
    public final void refreshData() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Calls load(true) directly rather than going through onLoadMore, so loadedCount is not
        // reset here.
        presenter.load(true);
    }

    @Override
    public void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            presenter.loadedCount = 0;  // a refresh (onRefresh shows the spinner first: a pull, the tab shown again) asks from the first page
        }
        // load(false) runs either way; the reset above is what makes a refresh start over.
        presenter.load(false);
    }

    @Override
    public void showEmpty() {
        // An empty result is handled exactly like a finished refresh.
        refreshState();
    }

    @Override
    public void showError() {
        onLoadFailed();
        // load-more is marked failed first. The full-page message only replaces an empty list,
        // judged by the data count.
        if (adapter.getDataCount() <= 0) {
            showError(RcApplication.getStringRes(R.string.a5n));
        }
    }

    @Override
    public void onLoadFailed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        refreshLayout.setRefreshing(false);
        adapter.setLoadFailed();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // !shown is read before shown is updated, so the load fires only on the first visible
        // call.
        onLoadingChanged(visible, !shown);
        // Invisible calls leave shown as it is; after the first visible call it stays true.
        shown |= visible;
    }

    @Override
    public void onLoadingChanged(boolean loadingEnable, boolean loadingFinished) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both flags must be true: the fragment is visible and has not been shown before.
        if (loadingEnable && loadingFinished) {
            refreshLayout.setRefreshing(true);
            onLoadMore();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        // Made in onCreate rather than with the view, so the same adapter and its items are reused
        // when the view is recreated.
        adapter = createAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.oq, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.aa6);
        recyclerView = view.findViewById(R.id.aa5);
        pageStatus = view.findViewById(R.id.a4g);
        header = view.findViewById(R.id.a7r);

        // 初始化SwipeRefreshLayout
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setLoadMoreEnabled(true);

        // Observing with the view's lifecycle owner stops delivery when the view is destroyed, and
        // leaves no stale observer when the view is recreated.
        if (getPresenter() != null) {
            getPresenter().data.observe(getViewLifecycleOwner(), data -> {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                adapter.setItems(data);
                adapter.notifyDataChanged();
                refreshLayout.setRefreshing(false);
                // Only a non-empty delivery hides the state views, so an empty result keeps any
                // empty or error placeholder on screen.
                if (data.size() > 0) {
                    hideState();
                }
                // Runs after the adapter update and state change, for subclasses that react to
                // each page.
                onDataLoaded();
            });
        }

        // RecyclerView初始化
        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // 直接刷新第一页
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        if (recyclerView != null) {
            // Jumps to the top so the reloaded first page is in view.
            recyclerView.scrollToPosition(0);
        }
        // Goes through onLoadMore, which asks from the first page while the spinner shows.
        onLoadMore();
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ysl.talk.R;

import java.util.List;

import app.channel.MomentAdapter;
import app.comment.CommentManager;
import app.widget4.PlaceholderView;

/**
 * List screen over the BaseListHolder that createViewModel gives: createAdapter makes the adapter, the model's
 * pages fill it (the first page replaces the rows, later ones are added), and reaching the end asks for the next page.
 * An empty first page or a failure with no rows shows the placeholder in the list. As the listener of a
 * MomentAdapter it likes a moment through CommentManager and hands its menu tap to onItemClicked.
 */
public abstract class ListFragmentBase<T> extends BaseFragment implements MomentAdapter.ItemListener {
    public RecyclerAdapter adapter;
    public RecyclerView recyclerView;
    public View listContainer;
    public PlaceholderView emptyView;
    /** Version B's views of its list layout: the box above the list and the pull-to-refresh round it (where it has them). */
    public ViewGroup headerContainer;
    public SwipeRefreshLayout refreshLayout;

    public abstract RecyclerAdapter createAdapter();

    /** Version B's name of the list's adapter. */
    @SuppressWarnings("unchecked")
    public RecyclerAdapter<T, ?> getMAdapter() {
        return adapter;
    }

    public int listViewId() {
        return R.id.cf;
    }

    public void onItemClicked(SongRoomInfo item) {
    }

    /** Version B's loader of the list: a presenter whose list model the list shows (none by default). */
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseViewModel createViewModel() {
        BasePresenter presenter = createPresenter();
        return presenter == null ? null : presenter.getModel();
    }

    /** Loads the first page again. */
    public void refresh() {
        if (viewModel instanceof BaseListHolder) {
            ((BaseListHolder<?>) viewModel).refresh(false);
        }
    }

    /** Version B's hooks of a page in a tab host: shown, hidden, its tab tapped again (nothing by default). */
    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    public void onPageReselected() {
    }

    /** Version B's visibility hook: whether the page is visible, and whether it is shown now. */
    public void onVisibilityChanged(boolean visible, boolean shown) {
    }

    @Override
    public void onUserVisibilityChanged(boolean visible) {
        onVisibilityChanged(visible, visible);
    }

    /** Version B's hook for an item of the list (nothing by default). */
    public void bindItem(T item) {
    }

    @Override
    public void onMomentClicked(View view, SongRoomInfo moment) {
        onItemClicked(moment);
    }

    @Override
    public void onLikeClicked(int like, TextView likeCount, SongRoomInfo moment) {
        if (like == 0) {
            CommentManager.getInstance().unlikeBottle(moment.getUsid(), moment.getUid());
        } else {
            CommentManager.getInstance().likeBottle(moment.getUsid(), moment.getUid());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setId(listViewId());
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(listViewId());
        listContainer = recyclerView;
        headerContainer = view.findViewById(R.id.moment_list_header);
        refreshLayout = view.findViewById(R.id.moment_list_refresh);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::refresh);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        if (viewModel instanceof BaseListHolder) {
            BaseListHolder<?> holder = (BaseListHolder<?>) viewModel;
            holder.listLive.observe(getViewLifecycleOwner(), list -> {
                adapter.setNewData((List) list);
                adapter.loadMoreComplete();
                if (emptyView != null && !list.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            });
            holder.errorLive.observe(getViewLifecycleOwner(), this::showLoadState);
            adapter.setOnLoadMoreListener(() -> holder.refresh(true));
            adapter.setLoadMoreEnabled(true);
            holder.refresh(false);
        }
    }

    private void showLoadState(Pair<Integer, String> state) {
        int code = state.first == null ? 0 : state.first;
        if (code == 0 || code == 1) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        if (adapter.getDataCount() > 0) {
            if (code != 0 && code != 1) {
                showMessage(state.second);
            }
            return;
        }
        if (emptyView == null) {
            emptyView = new PlaceholderView(getContext());
        }
        if (code == 0 || code == 1) {
            emptyView.showEmpty();
        } else {
            emptyView.showMessage();
            if (state.second != null && state.second.length() > 0) {
                emptyView.textView.setText(state.second);
            }
        }
        showPlaceholder(emptyView);
    }

    /** Shows the placeholder as the list's empty row (a list whose adapter makes every row itself shows it elsewhere). */
    public void showPlaceholder(View placeholder) {
        adapter.setEmptyView(placeholder);
    }
}

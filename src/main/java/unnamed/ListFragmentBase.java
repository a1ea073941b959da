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
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        if (viewModel instanceof BaseListHolder) {
            BaseListHolder<?> holder = (BaseListHolder<?>) viewModel;
            holder.listLive.observe(getViewLifecycleOwner(), list -> {
                adapter.setNewData((List) list);
                adapter.loadMoreComplete();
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
        adapter.setEmptyView(emptyView);
    }
}

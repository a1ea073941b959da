package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.List;

/**
 * List screen over the BaseListHolder that createViewModel gives: createPresenter makes the adapter, the model's
 * pages fill it (the first page replaces the rows, later ones are added), and reaching the end asks for the next page.
 */
public abstract class ListFragmentBase extends BaseFragment {
    public RecyclerAdapter adapter;
    public RecyclerView recyclerView;

    public abstract RecyclerAdapter createPresenter();

    public int listViewId() {
        return R.id.cf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new RecyclerView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(listViewId());
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = createPresenter();
        recyclerView.setAdapter(adapter);
        if (viewModel instanceof BaseListHolder) {
            BaseListHolder<?> holder = (BaseListHolder<?>) viewModel;
            holder.listLive.observe(getViewLifecycleOwner(), list -> {
                adapter.setNewData((List) list);
                adapter.loadMoreComplete();
            });
            holder.errorLive.observe(getViewLifecycleOwner(), error -> adapter.loadMoreEnd());
            adapter.setOnLoadMoreListener(() -> holder.refresh(true));
            adapter.setLoadMoreEnabled(true);
            holder.refresh(false);
        }
    }
}

package app.feed;

import java.util.List;

import app.room4.RoomListViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.RecyclerAdapter;

/**
 * Appends a page of rooms that a load-more brought (the view model's statusFlow); an empty page ends
 * the load-more.
 */
public final class PageAppendCallback implements Function1 {
    public final PostListActivity activity;

    public PageAppendCallback(PostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        RecyclerAdapter adapter = ((RoomListViewModel) activity.viewModel).getSelectedRoom();
        if (adapter != null) {
            adapter.addData(list);
            if (list.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Invoked with each further page of room ranking items; it appends the page to the ranking adapter
 * and tells the adapter whether more pages may follow.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Later pages of the room ranking are appended; an empty page ends loading more.
 */
public final class RoomDataHandler implements Function1<List<RankingItem2>, Unit> {
    public final RoomRankingFragment fragment;

    public RoomDataHandler(RoomRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(List<RankingItem2> list) {
        // The fragment's binding field is cast to the view model to reach its adapter; while no
        // adapter exists, the page is dropped.
        RecyclerAdapter adapter = ((RoomRankingViewModel) fragment.binding).getAdapter();
        if (adapter == null) {
            return Unit.INSTANCE;
        }
        // An empty page is still appended, which adds nothing, before loadMoreEnd stops further
        // load-more requests.
        adapter.addData(list);
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        return Unit.INSTANCE;
    }
}

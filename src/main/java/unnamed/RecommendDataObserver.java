package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a page of recommended rooms: the first page (offset 0) replaces the list, later pages are
 * added to it; an empty page ends loading more. Either way the refresh spinner stops.
 */
public final class RecommendDataObserver extends Lambda implements Function1 {
    public final RankingFragment fragment;

    public RecommendDataObserver(RankingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        List<RoomData> list = (List<RoomData>) object;
        RankingViewModel model = RankingFragment.viewModelOf(fragment);
        TalkListAdapter adapter = model.getRecommendAdapter();
        if (adapter != null) {
            if (model.start == 0) {
                adapter.setItems(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
            adapter.setLoadMoreEnabled(!list.isEmpty());
        }
        RankingFragment.bindingOf(fragment).refreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }
}

/*
 * Receives a fetched ranking page and appends it to the view model's adapter, doing nothing while
 * that adapter is still null.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Later pages of the charm ranking are appended; an empty page ends loading more.
 */
public final class HotRankObserver implements Function1<List<RankItem>, Unit> {
    public final CharmRankingFragment fragment;

    public HotRankObserver(CharmRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(List<RankItem> list) {
        RecyclerAdapter adapter = ((CharmRankingViewModel) fragment.binding).getAdapter();
        if (adapter == null) {
            return Unit.INSTANCE;
        }
        adapter.addData(list);
        // addData runs before this check, so an empty page adds nothing and then marks the end; a
        // non-empty page only finishes the current load.
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        return Unit.INSTANCE;
    }
}

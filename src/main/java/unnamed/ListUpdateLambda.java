/*
 * One-argument callback that pushes a new list into the host's adapter and then switches that
 * adapter between its empty view and its content. The adapter is fetched anew for each step, and
 * each step is skipped when the host has no adapter, so a call made before an adapter exists
 * changes nothing.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListUpdateLambda extends Lambda
        implements Function1 {

    public final ListViewModel viewModel;

    public ListUpdateLambda(ListViewModel listViewModel) {
        super(1);
        this.viewModel = listViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List list = (List) obj;
        ReadTracker.readCount = ~(count / 13);
        ListViewModel listViewModel = this.viewModel;
        RecyclerAdapter adapter = listViewModel.getHost().getAdapter();
        if (adapter != null) {
            // A null list is passed to setData as it is.
            adapter.setData(list);
        }
        // A null or empty list shows the empty view; any non-empty list shows the content.
        if (list == null || list.isEmpty()) {
            RecyclerAdapter emptyAdapter = listViewModel.getHost().getAdapter();
            if (emptyAdapter != null) {
                emptyAdapter.showEmptyView();
            }
        } else {
            RecyclerAdapter filledAdapter = listViewModel.getHost().getAdapter();
            if (filledAdapter != null) {
                filledAdapter.showContent();
            }
        }
        // Returns Unit because the Function1 result carries no value.
        return Unit.INSTANCE;
    }
}

/*
 * Handles one page of loaded visitor data for the list screen. Using a page size of 20, it tells
 * the owner's adapter whether more pages can follow and then appends any received items.
 */
package unnamed;

import app.common.ReadTracker;
import app.visitor.VisitorListActivity;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ListCountObserver extends Lambda implements Function1 {

    public final VisitorListActivity owner;

    public ListCountObserver(VisitorListActivity activity) {
        super(1);
        owner = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List dataList = (List) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        
        // A page shorter than 20 means the end was reached: for example, 12 items calls
        // loadMoreEnd, and 20 or more calls loadMoreComplete so paging can continue.
        if (dataList.isEmpty() || dataList.size() < 20) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            owner.getAdapter().loadMoreEnd();
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            owner.getAdapter().loadMoreComplete();
        }

        // An empty page still ends paging above but adds nothing to the adapter.
        if (!dataList.isEmpty()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            owner.getAdapter().addData(dataList);
        }
        return Unit.INSTANCE;
    }
}

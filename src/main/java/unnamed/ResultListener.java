/*
 * Callback that feeds a loaded list into the recommend fragment's page adapter, then switches the
 * adapter to its empty or list state.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultListener extends Lambda implements Function1 {
    public final RecommendFragment host;

    public ResultListener(RecommendFragment recommendFragment) {
        super(1);
        this.host = recommendFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The argument must be a List. A null argument reaches setItems and then throws at
        // isEmpty.
        List datas = (List) obj;
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(i / 13)) / 13);
        RecommendFragment recommendFragment = this.host;
        // The adapter is fetched again and null-checked before each use. When it is null, the
        // items and state calls are skipped, but the list is still inspected.
        RecyclerAdapter pageData = ((PagedViewModel) recommendFragment.binding).getPageData();
        if (pageData != null) {
            pageData.setItems(datas);
        }
        // An empty list shows the empty state and any other list shows the list state; the items
        // are set first in both cases.
        if (datas.isEmpty()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RecyclerAdapter pageData2 = ((PagedViewModel) recommendFragment.binding).getPageData();
            if (pageData2 != null) {
                pageData2.showEmpty();
            }
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RecyclerAdapter pageData3 = ((PagedViewModel) recommendFragment.binding).getPageData();
            if (pageData3 != null) {
                pageData3.showList();
            }
        }
        return Unit.INSTANCE;
    }
}

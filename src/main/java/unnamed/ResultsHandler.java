/*
 * Invoked with the loaded list, it replaces the talk list adapter's items and then stops the
 * fragment's pull-to-refresh spinner.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the loaded rooms in the talk list and ends its refresh.
 */
public final class ResultsHandler extends Lambda implements Function1 {
    public final TalkListFragment fragment;

    public ResultsHandler(TalkListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument is cast unchecked to List<RoomData>, so anything else fails with
        // ClassCastException here.
        fragment.getAdapter().setItems((List<RoomData>) object);
        // The items are set either way; the spinner is stopped only while binding is set.
        if (fragment.binding != null) {
            fragment.binding.refreshLayout.setRefreshing(false);
        }
        return Unit.INSTANCE;
    }
}

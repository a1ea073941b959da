/*
 * Handles a new list for a CollectRoomFragment: it clears the view model's isEmpty flag, hands the
 * list to the fragment's adapter, then shows the empty-state layout only when the list is null or
 * empty. The fragment's binding must already be set, or the call throws.
 */
package unnamed;

import android.view.View;
import java.util.Collection;
import java.util.List;

import app.common.ReadTracker;

import app.room4.DiscoverRoomViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListUpdateFunction extends Lambda implements Function1 {
    public final CollectRoomFragment owner;

    public ListUpdateFunction(CollectRoomFragment collectRoomFragment) {
        super(1);
        this.owner = collectRoomFragment;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Collection collection = (List) obj;
        ReadTracker.readCount = ~(tracked / 13);
        int i = CollectRoomFragment.EVENT_NONE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CollectRoomFragment collectRoomFragment = this.owner;
        DiscoverRoomViewModel viewModel = collectRoomFragment.getViewModel();
        int trackedAgain = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewModel.isEmpty = false;
        ReadTracker.readCount = ~(trackedAgain / 13);
        collectRoomFragment.getAdapter().setItems((List) collection);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewBindingHolder viewBindingHolder = collectRoomFragment.binding;
        // With a null or empty list the listView root layout becomes VISIBLE; with one or more
        // items it becomes GONE.
        if (viewBindingHolder != null) {
            ((ViewBindingHolder) viewBindingHolder.listView).rootLayout.setVisibility((collection == null || collection.isEmpty()) ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        }
        // Reached when binding is still null; this Kotlin intrinsic always throws, so the
        // following throw null never runs.
        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
    }
}

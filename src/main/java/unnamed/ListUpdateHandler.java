/*
 * A one-argument callback that takes a new item list for an ItemListFragment, hands it to the
 * fragment's list adapter, and switches the fragment's empty view on or off. It returns Unit.
 */
package unnamed;

import android.view.View;
import java.util.Collection;
import java.util.List;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListUpdateHandler extends Lambda implements Function1 {
    public final ItemListFragment owner;

    public ListUpdateHandler(ItemListFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object dataList) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null list is accepted: it is passed to the adapter unchanged and counts as empty
        // below.
        Collection list = (List) dataList;
        ReadTracker.readCount = ~(counter / 13);
        ItemListFragment owner = this.owner;
        // Without an adapter the data is dropped, but the empty view is still updated.
        RecyclerAdapter recAdapter = owner.getListLayout().getAdapter();
        if (recAdapter != null) {
            recAdapter.setNewData(list);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LayoutBinding viewBinding = owner.viewBinding;
        // The binding must be set before this callback runs; otherwise it throws the
        // uninitialized-property exception.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // The empty view is shown only when there is nothing to list
        ((LayoutBinding) viewBinding.emptyLayout).getRoot().setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}

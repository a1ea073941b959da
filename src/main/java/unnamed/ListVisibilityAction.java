/*
 * Callback that receives a new item list for an ItemListFragment, hands the list to that
 * fragment's adapter and toggles the content view as an empty-state placeholder.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListVisibilityAction extends Lambda implements Function1 {
    public final ItemListFragment fragment;

    public ListVisibilityAction(ItemListFragment listFragment) {
        super(1);
        this.fragment = listFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int read = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The list may be null; it is passed to the adapter unchanged, and when there is no
        // adapter the update is skipped.
        List list = (List) obj;
        ReadTracker.readCount = ~(read / 13);
        RecyclerAdapter adapter = this.fragment.getListController().getAdapter();
        if (adapter != null) {
            adapter.setItems(list);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewBindingHolder binding = this.fragment.viewBinding;
        // viewBinding must already be set when this runs, or a Kotlin uninitialized-property
        // exception is thrown.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // The content view is VISIBLE (0) for a null or empty list and GONE (8) once items exist.
        int i = 0;
        if (list != null && !list.isEmpty()) {
            i = 8;
        }
        ((ViewBindingHolder) binding.content).getRoot().setVisibility(i);
        return Unit.INSTANCE;
    }
}

/*
 * Callback that gets a new list for the salon fragment: it clears the view model's refreshing
 * flag, gives the list to the talk list adapter and shows or hides the empty view. It uses the
 * fragment's lazily created adapter and its view binding, so it must run only after viewBinding
 * has been set.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

import app.room4.DiscoverRoomViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListVisibilityObserver extends Lambda implements Function1 {
	public final SalonFragment fragment;

	public ListVisibilityObserver(SalonFragment salonFragment) {
		super(1);
		this.fragment = salonFragment;
	}

	@Override
	public final Object invoke(Object obj) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		List list = (List) obj;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		int stable = SalonFragment.STABLE;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		SalonFragment host = this.fragment;
		DiscoverRoomViewModel viewModel = host.getViewModel();
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// Cleared before the items are set, so the flag is false even if the binding check below
		// throws.
		viewModel.isRefreshing = false;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		((TalkListAdapter) host.adapterLazy.getValue()).setItems(list);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		// A null or empty list shows the empty view (0 is View.VISIBLE); any other list hides it
		// (8 is View.GONE).
		ViewBindingHolder viewBindingHolder = host.viewBinding;
		// By now the adapter already has the new items; an unset binding throws the uninitialized
		// property exception here and does not return.
		if (viewBindingHolder == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			throw null;
		}
		((ViewBindingHolder) viewBindingHolder.includedBinding).emptyView.setVisibility(list == null || list.isEmpty() ? 0 : 8);
		return Unit.INSTANCE;
	}
}

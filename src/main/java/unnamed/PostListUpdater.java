/*
 * Receives a loaded list of posts and stops the pull-to-refresh spinner. It then passes the list
 * to the selected room's adapter and shows the empty view only when the list is empty.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.common.ReadTracker;

import app.feed.PostListActivity;

import app.room4.RoomListViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostListUpdater extends Lambda implements Function1 {
	public final PostListActivity fragment;

	public PostListUpdater(PostListActivity fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		List list = (List) obj;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		final PostListActivity fragment = this.fragment;
		PostListBinding binding = fragment.viewBinding;
		// If viewBinding is read before it is set, an uninitialized-property error is thrown and
		// the list is never applied.
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			throw null;
		}
		SwipeRefreshLayout refresh = binding.swipeRefresh;
		int i = 0;
		refresh.setRefreshing(false);
		// viewModel is cast to RoomListViewModel. If no room is selected, the list is not
		// submitted, but the spinner has already stopped and the empty view still updates.
		RecyclerAdapter adapter = ((RoomListViewModel) fragment.viewModel).getSelectedRoom();
		if (adapter != null) {
			adapter.submitItems(list);
		}
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		binding = fragment.viewBinding;
		if (binding != null) {
			// 8 is View.GONE and i is 0, which is View.VISIBLE. A list of three posts hides the
			// empty view, and an empty list shows it.
			binding.emptyView.getRoot().setVisibility((list.isEmpty() ^ true) ? 8 : i);
			return Unit.INSTANCE;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			throw null;
		}
	}
}

/*
 * Function1 callback bound to a SearchActivity that consumes a UserRoomsResponse. The users list
 * goes to the view model's user-sort adapter and the rooms list to its room-sort adapter, each
 * only when both the list and the adapter are non-null. It then shows the user section and the
 * room section only when that section's list is non-empty, sets the section to GONE otherwise, and
 * returns Unit.
 */
package unnamed;

import android.view.View;
import java.util.Collection;
import java.util.List;

import app.common.ReadTracker;

import app.room4.UserSearchViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import search.SearchActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BindingUpdateAction extends Lambda implements Function1 {
    public final SearchActivity fragment;

    public BindingUpdateAction(SearchActivity activity) {
        super(1);

        this.fragment = activity;
    }

    @Override
    public final Object invoke(Object obj2) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The argument must be a UserRoomsResponse; any other type fails here with a
        // ClassCastException.
        UserRoomsResponse response = (UserRoomsResponse) obj2;
        ReadTracker.readCount = ~(count / 13);

        List<ResponseData.UserItem> list = response.getUsers();

        SearchActivity searchActivity = this.fragment;
        // A null users list leaves the adapter's current items in place, but the user section is
        // still hidden below, because null counts as empty there.
        if (list != null) {
            RecyclerAdapter k = searchActivity.getViewModel().getUserSort();

            if (k != null) {
                k.setItems(list);
            }
        }

        int index = SearchActivity.DEFAULT_MODE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        SearchBinding binding = searchActivity.viewBinding;
        // viewBinding must be set before a response arrives; if it is not, Intrinsics throws
        // before any section visibility changes, though the user adapter may already hold the new
        // items.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        Collection users = response.getUsers();
        binding.userSection.setVisibility(users == null || users.isEmpty() ? View.GONE : View.VISIBLE);

        List<RoomData> rooms = response.getRooms();
        if (rooms != null) {
            UserSearchViewModel viewModel = searchActivity.getViewModel();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RecyclerAdapter k2 = viewModel.getRoomSort();

            if (k2 != null) {
                k2.setItems(rooms);
            }
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SearchBinding binding2 = searchActivity.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        Collection rooms2 = response.getRooms();
        binding2.roomSection.setVisibility(rooms2 == null || rooms2.isEmpty() ? View.GONE : View.VISIBLE);

        return Unit.INSTANCE;
    }
}

/*
 * Selection listener that cancels a TipDialog and then asks UserRelationManager for the status of
 * the user currently selected in the SearchActivity's view model. Both references are fixed at
 * construction and checked for null on each call before anything else happens.
 */
package unnamed;

import android.app.Dialog;

import app.im.UserInfo2;

import app.common.ReadTracker;

import app.room4.UserSearchViewModel;

import kotlin.jvm.internal.Intrinsics;
import search.SearchActivity;

public final class CancelAndNavigate implements OnSelectionListener {
    public final TipDialog dialog;
    public final SearchActivity fragment;

    public CancelAndNavigate(SearchActivity fragment, TipDialog dialog) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(Dialog3 input, int value) {
        int stateFlags = SearchActivity.DEFAULT_MODE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = this.dialog;
        // Intrinsics.checkNotNullParameter throws if the dialog reference is null, so a missing
        // dialog fails here before anything is cancelled.
        Intrinsics.checkNotNullParameter(dialog, "$mDialog");
        SearchActivity fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        dialog.cancel();
        UserSearchViewModel viewModel = fragment.getViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserInfo2 selectedUser = viewModel.getSelectedUser();
        // With no selected user no status request is made, but the dialog has already been
        // cancelled.
        if (selectedUser != null) {
            int uid = selectedUser.getUid();
            UserRelationManager.getInstance().requestUserStatus(uid);
        }
    }

}

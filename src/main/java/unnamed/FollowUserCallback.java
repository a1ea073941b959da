/*
 * Handles a tap on a user row in search results, first storing the user as the view model's
 * selected user. A followed user gets an unfollow confirmation dialog, created on first use and
 * then cached on the activity. Any other user triggers an analytics report and a profile request
 * for the selected user's uid.
 */
package unnamed;

import android.view.Gravity;

import com.ysl.talk.R;

import app.im.UserInfo2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.room4.UserSearchViewModel;

import search.SearchActivity;
import androidx.collection.ArrayMap;

public final class FollowUserCallback implements UserItemAdapter.OnUserActionListener {
    public final SearchActivity activity;

    public FollowUserCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserAction(int position, SearchUserInfo user) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null user fails here under the name userInfo, before the view model's selection
        // changes.
        Intrinsics.checkNotNullParameter(user, "userInfo");
        SearchActivity activity = this.activity;
        UserSearchViewModel viewModel = activity.getViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Stored before branching because the unfollowed branch reads the uid back from this field
        // rather than from the parameter.
        viewModel.selectedUser = user;

        if (user.isFollowed()) {
            int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The dialog is built only once per activity and reused on later taps, because it
            // stays in activity.unfollowDialog.
            if (activity.unfollowDialog == null) {
                ReadTracker.readCount = ~(tracked / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ConfirmDialog dialog = new ConfirmDialog(activity);
                activity.unfollowDialog = dialog;
                dialog.setGravity(Gravity.CENTER);
                dialog.setContent(RcApplication.getStringRes(R.string.i9));
                dialog.setPrimaryButton(RcApplication.getStringRes(R.string.a4z), new ExecutorTask());
                dialog.setSecondaryButton(RcApplication.getStringRes(R.string.an9), new CancelAndNavigate(activity, dialog));
                ConfirmDialog created = activity.unfollowDialog;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                activity.unfollowDialog = created;
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ConfirmDialog shownDialog = activity.unfollowDialog;
            // show() is skipped while the dialog is already open, so a second tap at that point
            // does nothing.
            if (shownDialog != null && !shownDialog.isShowing()) {
                shownDialog.show();
            }
        } else {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            Map params = new ArrayMap<>();

            try {
                // Any exception from the put is swallowed, leaving params without the entry; the
                // report still runs.
                params.put("profile_event", "关注");
            } catch (Exception e) {
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            new JSONObject(params);
            Analytics.report();

            UserSearchViewModel currentModel = activity.getViewModel();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            UserInfo2 selectedUser = currentModel.selectedUser;
            // The profile request uses the uid of the selected user set at the top of this method
            // and is skipped if that field is null.
            if (selectedUser != null) {
                UserRelationManager.getInstance().requestUserProfile(selectedUser.getUid());
            }

        }
    }
}

/*
 * Handles the answer to a request made for the online users screen. A code of 200 reloads the user
 * list through loadUsers(0), and any other code shows an error toast.
 */
package unnamed;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.room.ui.RoomOnlineUsersFragment;

public final class FragmentResultCallback implements HttpClient.RequestCallback {
    public final RoomOnlineUsersFragment fragment;

    public FragmentResultCallback(RoomOnlineUsersFragment roomOnlineUsersFragment) {
        this.fragment = roomOnlineUsersFragment;
    }

    @Override
    public final void onResponse(Object result, int i, int i2, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str = (String) result;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only a code of exactly 200 counts as success; any other value, for example 500, shows
        // the error toast.
        if (i == 200) {
            this.fragment.loadUsers(0);
        } else {
            ToastUtil.show(this.fragment.getContext(), RcApplication.getStringRes(R.string.a5n));
        }
    }
}

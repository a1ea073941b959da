/*
 * Handles a choice in a Dialog3 by dismissing the dialog and sending a "room.addRole" request that
 * makes the stored user an admin of the fragment's current room; the fragment supplies the room id
 * and the view model, which the response handler receives with the user id.
 */
package unnamed;

import java.util.HashMap;

import app.common.ReadTracker;

import app.core.HttpClient;

public final class AddRoleCallback implements OnSelectionListener {
    public final FriendSearchFragment activity;
    public final int userId;

    public AddRoleCallback(FriendSearchFragment friendSearchFragment, int userId) {
        this.activity = friendSearchFragment;
        this.userId = userId;
    }

    @Override
    public final void onSelected(Dialog3 dialog3, int selectedIndex) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The selected index is never read, so any choice sends the same request; a null dialog
        // just skips the dismiss.
        if (dialog3 != null) {
            dialog3.dismiss();
        }
        FriendSearchFragment friendSearchFragment = this.activity;
        VipListViewModel vipListViewModel = friendSearchFragment.obtainViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int resourceId = friendSearchFragment.resourceId;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("room.addRole");
        params.put("rid", resourceId);
        int i = this.userId;
        params.put("fromUserId", i);
        params.put("type", "admin");
        HttpClient.request(params, new app.radio.AddRoleCallback(vipListViewModel, i));
    }
}

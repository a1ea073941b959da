package unnamed;

import app.bottle.StringUtils;
import app.core.HttpClient;
import app.room.ui.RoomOnlineUsersFragment;

/**
 * Answer of user.batchSubcribe sent from the online users list: when the server's status says it
 * succeeded, every listed user not yet related (level 0, no relation) but myself is shown as followed.
 */
public final class BatchSubscribeCallback implements HttpClient.ResponseCallback {
    public final RoomOnlineUsersFragment fragment;

    public BatchSubscribeCallback(RoomOnlineUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response, int code, int requestCode, Object tag) {
        if (code != 200 || fragment.adapter == null) {
            return;
        }
        try {
            if (!ResponseChecker.isSuccess(new org.json.JSONObject((String) response))) {
                return;
            }
        } catch (org.json.JSONException e) {
            return;
        }
        for (RoomMember user : fragment.adapter.getItems()) {
            if (user.getLevel() <= 0 && StringUtils.parseIntOrZero(user.relation) <= 0 && user.getUid() != app.common.RcApplication.getInstance().getUid()) {
                user.subscribed = "1";
                user.relation = "1";
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }
}

/*
 * Requests profile data for a list of user ids joined by commas. The constructors build the id
 * string, run() posts a user.batchGetUserinfoV2 request that carries the current uid and token,
 * and BatchUserInfoCallback handles the reply. Nothing is sent when the id string is null or
 * empty.
 */
package app.evrovia;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class BatchUserInfo implements Runnable {
    public String uids;

    public BatchUserInfo(String uids) {
        this.uids = uids;
    }

    /**
     * For an empty list uids stays null, so run() returns without a request. Example: ["7","9"]
     * becomes "7,9"; a comma is added only once the builder already holds text.
     */
    public BatchUserInfo(ArrayList<String> userIds) {
        if (userIds.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < userIds.size(); i++) {
                if (stringBuilder.length()>0)
                    stringBuilder.append(",");
                stringBuilder.append(userIds.get(i));
            }
            if (stringBuilder.length()>0)
                this.uids = stringBuilder.toString();
        }
    }

    @Override
    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if (TextUtils.isEmpty(uids)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", RcApplication.getInstance().getUid());
        params.put("token", RcApplication.getInstance().getToken());
        params.put("action", "user.batchGetUserinfoV2");
        params.put("touid", uids);

        HttpClient.post(params, new BatchUserInfoCallback());
    }
}

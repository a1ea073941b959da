/*
 * Runnable that sends a subscribe request for a target user through HttpClient and passes the
 * manager as the callback. The parameters hold the action, the current uid and token, and the
 * target uid. A Bundle holding eventId, arg1 and the target uid as arg2 is sent with the request.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;

public final class SubscribeRequest implements Runnable {
    public final UserRelationManager callback;
    public final int targetUid;
    public final String action;
    public final int eventId;
    public final int arg1;

    public SubscribeRequest(UserRelationManager callback, int targetUid, int eventId, int arg1) {
        this.callback = callback;
        this.targetUid = targetUid;
        this.eventId = eventId;
        this.arg1 = arg1;
        // This constructor always leaves action null, so run falls back to user.subcribe.
        this.action = null;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        UserRelationManager callback = this.callback;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String action = this.action;
        int targetUid = this.targetUid;
        int eventId = this.eventId;
        int arg1 = this.arg1;
        String target = action;
        if (target == null) {
            target = "user.subcribe";
        }
        HttpClient.HttpMethod method = HttpClient.HttpMethod.GET;
        HashMap params = new HashMap();
        params.put("action", target);
        // Concatenating with an empty string turns the uid and token into text, and a null token
        // becomes the text null.
        params.put("uid", "" + RcApplication.getInstance().getUid());
        params.put("token", "" + RcApplication.getInstance().getToken());
        params.put("touid", targetUid);
        Bundle extra = new Bundle();
        extra.putInt("eventId", eventId);
        extra.putInt("arg1", arg1);
        extra.putInt("arg2", targetUid);
        // The action string goes into the parameters and is also passed as its own argument.
        HttpClient.sendRequest(UrlConfig.indexUrl, target, method, params, callback, 7, extra);
    }
}

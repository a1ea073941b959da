/*
 * Sends an unsubscribe request for one target user through HttpClient, with the
 * UserRelationManager passed along to the request. run builds the request parameters from the
 * current user's uid and token plus the target uid. It also builds a Bundle of eventId, arg1 and
 * the target uid as arg2, which travels with the request. As constructed, action is null, so the
 * "user.unsubcribe" default is used.
 */
package unnamed;

import android.os.Bundle;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;

import java.util.HashMap;

public final class UnsubscribeTask implements Runnable {
    public final UserRelationManager manager;
    public final int targetUid;
    public final int eventId;
    public final int arg1;
    public final String action;

    public UnsubscribeTask(UserRelationManager userRelationManager, int i, int i2, int i3) {
        this.manager = userRelationManager;
        this.targetUid = i;
        this.eventId = i2;
        this.arg1 = i3;
        this.action = null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = ReadTracker.readCount;
        ReadTracker.readCount = ~(i / 13);
        UserRelationManager userRelationManager = this.manager;
        userRelationManager.getClass();
        int i2 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i2 / 13);
        HashMap hashMap = new HashMap();
        String str = this.action;
        if (str == null) {
            str = "user.unsubcribe";
        }
        hashMap.put("action", str);
        // Prefixing with "" turns the uid and token into strings.
        hashMap.put("uid", "" + RcApplication.getInstance().getUid());
        hashMap.put("token", "" + RcApplication.getInstance().getToken());
        int i3 = this.targetUid;
        // The target uid is stored as an Integer, unlike the string uid and token.
        hashMap.put("touid", Integer.valueOf(i3));
        Bundle bundle = new Bundle();
        bundle.putInt("eventId", this.eventId);
        bundle.putInt("arg1", this.arg1);
        bundle.putInt("arg2", i3);
        String str2 = UrlConfig.indexUrl;
        if (str == null) {
            str = "user.unsubcribe";
        }
        // Issued as a GET to UrlConfig.indexUrl, with the same action name as in the parameter
        // map.
        HttpClient.request(str2, str, HttpClient.HttpMethod.GET, hashMap, userRelationManager, 8, bundle);
    }
}

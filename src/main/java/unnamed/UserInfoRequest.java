/*
 * Sends one GET user.getUserinfo request for toUid with query flags chosen from extra. It hands
 * the response to a UserInfoResponseHandler built from the same owner, listener and extra, then
 * removes toUid from owner.pendingRequests.
 */
package unnamed;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.visitor.UserProfileActivity;

import java.io.Serializable;
import java.util.HashMap;

public final class UserInfoRequest implements Runnable {
    public final UserCache owner;
    public final Object extra;
    public final UserCache.UserInfoListener listener;
    public final int toUid;

    public UserInfoRequest(UserCache eventhub, int i, UserCache.UserInfoListener relationlistener, Serializable serializable) {
        owner = eventhub;
        toUid = i;
        listener = relationlistener;
        extra = serializable;
    }

    public final void run() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap hashmap = MapUtil.singletonMap("action", "user.getUserinfo");
        hashmap.put("touid", toUid);
        Integer integer = 1;
        hashmap.put("withExtra", integer);
        hashmap.put("withFriendCard", integer);
        hashmap.put("token", RcApplication.getInstance().getToken());
        // is_view_userpage is added only when toUid is another user and extra equals
        // UserProfileActivity's class name.
        if(toUid != RcApplication.getInstance().getUid() && extra != null && extra.equals(UserProfileActivity.class.getName())) {
            hashmap.put("is_view_userpage", integer);
        }
        if("withExtra".equals(extra)) {
            hashmap.put("withExtra", integer);
        }
        boolean flag = "withRelation".equals(extra);
        if(flag) {
            hashmap.put("withRelation", integer);
            hashmap.put("withChatCfg", integer);
        }
        // Example: extra "is_user_home_page" adds is_user_home_page, withRelation, withChatCfg and
        // withGuild on top of action, touid, withExtra, withFriendCard and token.
        if("is_user_home_page".equals(extra)) {
            hashmap.put("is_user_home_page", integer);
            hashmap.put("withRelation", integer);
            hashmap.put("withChatCfg", integer);
            hashmap.put("withGuild", integer);
        }
        HttpClient.request(UrlConfig.indexUrl, "user.getUserinfo", HttpClient.HttpMethod.GET, hashmap, new UserInfoResponseHandler(owner, listener, extra), 0, null);
        // Runs right after HttpClient.request returns; if request throws, toUid stays in
        // pendingRequests.
        owner.pendingRequests.remove(toUid);
    }
}

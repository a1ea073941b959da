/*
 * Receives a user lookup result and shows a local notification for a chat message using the
 * sender's avatar and nick. When the title or body is empty it still shows the notification, but
 * it also reports a push_fail_logs entry.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import app.bottle.NotificationHelper;
import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.im.UserInfo2;

public final class PushResultCallback implements UserCache.UserInfoListener {
    public final ChatMessageInfo chatMessage;
    public final String extra;

    public PushResultCallback(ChatMessageInfo chatMessage2, String str) {
        this.chatMessage = chatMessage2;
        this.extra = str;
    }

    @Override
    public final void onUserInfo(boolean z, UserInfo2 userInfo2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A failed lookup or a null user shows nothing and logs nothing.
        if (z && userInfo2 != null) {
            String nick = userInfo2.getNick();
            String str = this.chatMessage.body;
            NotificationHelper.showSimpleNotification(userInfo2.getAvatar(), nick, str, this.extra, "", 0L);
            if (StringUtils.isEmpty(nick) || StringUtils.isEmpty(str)) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("title", nick);
                    jSONObject.put("body", str);
                    jSONObject.put("type", 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ReportManager.reportLog("push_fail_logs", jSONObject.toString());
            }
        }
    }
}

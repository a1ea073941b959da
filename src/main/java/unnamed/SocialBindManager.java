/*
 * Posts a bind request for a Facebook login to the index URL and reports a single true or false
 * through Callback. bind starts from the common "bind" request and adds the uid, the token, type
 * 8, the open id as account, the access token as passwd and the nickname. The answer counts as
 * bound only when the HTTP status and the JSON rescode are both 200.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

import app.core.HttpClient;

/** Binds a Facebook account (type 8) to the user's account at the server, with the "bind" action AccountBindActivity sends. */
public final class SocialBindManager {
    private static final SocialBindManager INSTANCE = new SocialBindManager();

    public static SocialBindManager getInstance() {
        return INSTANCE;
    }

    public void bind(Activity activity, int uid, String token, String accessToken, String nickname, String openId, Callback callback) {
        HashMap<String, Object> params = RequestParams.buildRequest("bind");
        params.put("_login_uid", uid);
        params.put("token", token);
        params.put("type", "8");
        params.put("account", openId);
        params.put("passwd", accessToken);
        params.put("nick", nickname);
        HttpClient.request(UrlConfig.indexUrl, "bind", HttpClient.HttpMethod.POST, params, (HttpClient.RequestCallback) (content, status, requestCode, tag) -> {
            // Nothing is reported once the activity is finishing, so in that case the callback
            // never fires.
            if (activity.isFinishing()) {
                return;
            }
            boolean bound = false;
            // A non-200 status short-circuits before parsing, so bound stays false without
            // touching the content.
            try {
                bound = status == 200 && new JSONObject((String) content).optInt("rescode") == 200;
            } catch (Exception e) {
                Logger4.logError("SocialBindManager", e);
            }
            callback.onResult(bound);
        }, 0, null);
    }

    public interface Callback {
        void onResult(boolean bound);
    }
}

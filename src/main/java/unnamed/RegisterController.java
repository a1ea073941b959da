/*
 * A single shared instance sends a profile update and passes the outcome to every registered
 * listener. submit() remembers the values it sends. Only on success does onResponse() copy them
 * into the cached current user, and it does so before notifying. The remembered fields hold just
 * the latest submit, so a reply is always paired with the most recent values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import android.text.TextUtils;

import app.core.HttpClient;
import app.im.UserInfo2;
import app.runtime.AppRuntime;

/**
 * Version B's register step: sends the new account's nickname, gender and birthday to the server
 * (user.updateUInfo, as the program's profile set-up does, keeping the cached profile in step) and
 * tells the screens listening whether it was saved, with the server's error code when not.
 */
public final class RegisterController implements HttpClient.ResponseCallback {
    private static final RegisterController INSTANCE = new RegisterController();

    /**
     * addListener skips duplicates, so each listener gets one call per response.
     */
    public final ArrayList<Listener> listeners = new ArrayList<>();

    private String pendingNick;
    private int pendingGender;
    private String pendingBirthday;

    public interface Listener {
        /**
         * errorCode is the HTTP code when that is not 200, and 200 when parsing throws. Otherwise
         * it is the code under response_status, or -1 when that object has no code. It is 0 on
         * success.
         */
        void onRegisterResult(boolean success, int errorCode);

        void onUserUpdated();

        void onPermissionsCleanup();
    }

    public static RegisterController getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void submit(String nickname, int gender, String birthday) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", AppRuntime.getInstance().getToken());
        params.put("action", "user.updateUInfo");
        params.put("nick", nickname);
        params.put("sex", gender);
        params.put("birthday", birthday);
        pendingNick = nickname;
        pendingGender = gender;
        pendingBirthday = birthday;
        // Request code 1 and a null tag; this object receives the reply in onResponse.
        HttpClient.request(UrlConfig.indexUrl, "user.updateUInfo", HttpClient.HttpMethod.POST, params, this, 1, null);
    }

    @Override
    public void onResponse(Object result, int code, int requestCode, Object tag) {
        boolean success = false;
        int errorCode = code;
        if (code == 200) {
            try {
                JSONObject json = new JSONObject((String) result);
                success = TextUtils.isEmpty(ResponseChecker.getErrorMessage(json));
                JSONObject status = json.optJSONObject("response_status");
                // For example, an error message with no response_status object gives success false
                // yet errorCode 0, so listeners must check success, not the code.
                errorCode = success || status == null ? 0 : status.optInt("code", -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (success) {
            // The current user is used without a null check, so a cached user is a precondition of
            // a successful reply.
            UserInfo2 info = UserCache.getInstance().getCurrentUser();
            info.nick = pendingNick;
            // sex is stored as text, so gender 1 becomes "1".
            info.sex = "" + pendingGender;
            info.birthday = pendingBirthday;
            UserCache.getInstance().save(info);
        }
        // Iterating a copy lets a listener remove itself during its callback without a
        // ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onRegisterResult(success, errorCode);
        }
    }
}

/*
 * One shared instance answers every profile update request. Success means an HTTP 200 reply whose
 * JSON body yields an empty or null error message.
 */
package unnamed;

import android.text.TextUtils;

import app.core.HttpClient;

import org.json.JSONObject;

/**
 * Reads the reply to a profile update and reports success or failure through StatusNotifier.
 */
public final class ProfileUpdater implements HttpClient.ResponseCallback {
    public static final ProfileUpdater instance = new ProfileUpdater();

    public static ProfileUpdater getInstance() {
        return instance;
    }

    @Override
    public final void onResponse(Object result, int code, int requestCode, Object tag) {
        boolean success = false;
        // A non-200 code, a result that is not a JSON string, or any parse exception leaves
        // success false. The notifier is still told either way.
        if (code == 200) {
            try {
                success = TextUtils.isEmpty(ResponseChecker.getErrorMessage(new JSONObject((String) result)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StatusNotifier.getInstance().notifyStatus(success);
    }
}

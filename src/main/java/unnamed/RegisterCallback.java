package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.HttpClient;
import app.ui.PasswordResetActivity;

/**
 * The account server's answer on the password reset screen (a reset or a register): 200 opens the
 * login on the number, 404 (no account for the number) offers to register it, anything else is
 * shown as code and message. Nothing happens once the screen is no longer active.
 */
public final class RegisterCallback implements HttpClient.ResponseCallback {
    public final PasswordResetActivity activity;

    public RegisterCallback(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result, int code, int requestCode, Object tag) {
        if (!activity.isActive()) {
            return;
        }
        CacheManager.hideLoading();
        if (code != 200) {
            ToastUtil.show(activity.getApplicationContext(), String.valueOf(result));
            return;
        }
        try {
            JSONObject json = new JSONObject((String) result);
            int rescode = json.getInt("rescode");
            if (rescode == 200) {
                activity.openLogin();
            } else if (rescode == 404) {
                activity.registerDialog.show();
            } else {
                ToastUtil.show(activity.getApplicationContext(), rescode + ":" + json.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(activity.getApplicationContext(), String.valueOf(result));
        }
    }
}

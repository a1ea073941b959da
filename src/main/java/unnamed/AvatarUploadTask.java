package unnamed;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import app.core.HttpClient;

/**
 * Sends the chosen avatar file to the server as the user's new avatar, then posts event 104 with
 * the outcome (success with the avatar as payload, or failed), which the sign-up screens and the
 * profile page wait for.
 */
public final class AvatarUploadTask implements Runnable {
    public final File avatarFile;

    public AvatarUploadTask(File avatarFile) {
        this.avatarFile = avatarFile;
    }

    @Override
    public final void run() {
        if (avatarFile == null || !avatarFile.exists()) {
            post(false);
            return;
        }
        HashMap<String, Object> params = ApiParams.buildActionParams("user.updateUInfo");
        params.put("avatar", avatarFile);
        HttpClient.postMultipart(params, new HttpClient.ResponseCallback<Object>() {
            @Override
            public void onResponse(Object result, int code, int requestCode, Object tag) {
                boolean success = false;
                try {
                    success = code == 200 && TextUtils.isEmpty(ResponseChecker.getErrorMessage(new JSONObject((String) result)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                post(success);
            }
        });
    }

    private void post(boolean success) {
        EventBus.Event event = new EventBus.Event(104);
        event.success = success;
        event.failed = !success;
        event.payload = success ? BitmapFactory.decodeFile(avatarFile.getAbsolutePath()) : null;
        EventBus.getInstance().post(event);
    }
}

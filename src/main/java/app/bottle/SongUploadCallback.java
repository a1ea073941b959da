package app.bottle;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;

import app.core.HttpClient;
import unnamed.JsonUtils;
import unnamed.ResponseChecker;
import unnamed.SongRoomInfo;

/**
 * Answer of bottle.uploadSong: frees the manager for the next upload and tells every listener
 * whether the post was made, with the new post when the server returned it.
 */
final class SongUploadCallback implements HttpClient.RequestCallback {
    public final SongManager songManager;

    SongUploadCallback(SongManager songManager) {
        this.songManager = songManager;
    }

    @Override
    public final void onResponse(Object result, int code, int requestId, Object extra) {
        SongManager.getBusy(songManager).set(false);
        boolean success = false;
        SongRoomInfo info = null;
        if (code == 200) {
            try {
                JSONObject json = new JSONObject((String) result);
                success = TextUtils.isEmpty(ResponseChecker.getErrorMessage(json));
                JSONObject data = json.optJSONObject("response_data");
                if (success && data != null) {
                    info = JsonUtils.getGson().fromJson(data.toString(), SongRoomInfo.class);
                }
            } catch (Exception ignored) {
            }
        }
        for (SongManager.SongListener listener : new ArrayList<>(songManager.listeners)) {
            listener.onResult(success, info);
        }
    }
}

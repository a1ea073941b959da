/*
 * Sends a POST request that sets the user's default photo, then reports the outcome through one
 * EventBus.Event owned by the updater. run() builds the parameters and issues the request. The
 * callback either posts the event as failed right away or passes the body to ResponseHandler on
 * the DownloadExecutors pool. ResponseHandler parses the JSON, updates and saves the cached
 * current user, decodes the local file into a bitmap on success, and then posts the same event.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.im.UserInfo2;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public final class DefaultPhotoUpdater implements Runnable {
    /**
     * Local image file: it is sent as the defult_path parameter and is decoded into the event's
     * bitmap when the server accepts the update.
     */
    public final File defaultFile;
    /**
     * Single event created with id -625 and shared by the callback and ResponseHandler; each
     * outcome fills in its fields and posts this same instance, so values can carry over between
     * runs unless they are reset.
     */
    public final EventBus.Event lockKey;

    public DefaultPhotoUpdater(File file) {
        this.lockKey = new EventBus.Event(-625);
        this.defaultFile = file;
    }


    /**
     * Static accessor the anonymous callback and the inner ResponseHandler use to reach lockKey.
     */
    public static EventBus.Event getLock(DefaultPhotoUpdater obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return obj.lockKey;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("uid", RcApplication.getInstance().getUid());
        parmas.put("action", "backPhoto.updateDefultPhoto");
        parmas.put("token", RcApplication.getInstance().getToken());
        parmas.put("defult_path",defaultFile);
        // POST to UrlConfig.indexUrl with the action name also passed separately; the callback
        // below decides whether parsing or the failure path follows.
        HttpClient.request(UrlConfig.indexUrl,
                "backPhoto.updateDefultPhoto",
                HttpClient.HttpMethod.POST, parmas,
                new HttpClient.RequestCallback() {
                    @Override
                    public final void onStarted() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }

                    @Override
                    public final void onResponse(Object byteArray, int i, int i2, Object obj) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The body is cast to String, so a response delivered as any other type
                        // throws ClassCastException here.
                        String response = (String) byteArray;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Only code 200 goes on to parsing; any other code sets failed and posts
                        // the event at once, leaving the user cache untouched.
                        if (i == 200 ) {
                            // Parsing, saving to the cache and decoding the bitmap run on the
                            // DownloadExecutors pool rather than in the callback; the body is
                            // turned into bytes here and back into a String there.
                            DownloadExecutors.get().execute(new ResponseHandler(response.getBytes()));
                        } else {
                            getLock(DefaultPhotoUpdater.this).failed = true;
                            EventBus.getInstance().post(getLock(DefaultPhotoUpdater.this));
                        }
                    }

                    @Override
                    public final void onFinished() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                }, 0, null);
    }

    /**
     * Handles one successful response body and always ends by posting the shared event.
     */
    public final class ResponseHandler implements Runnable {
        public final byte[] bytes;

        public ResponseHandler(byte[] bytes2) {
            this.bytes = bytes2;
        }

        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String message = new String(bytes);
            // Cleared first so a reused event does not keep success from an earlier run; it turns
            // true only once a non-empty default_path_temp is found.
            getLock(DefaultPhotoUpdater.this).success = false;
            UserInfo2 userCurrent = UserCache.getInstance().getCurrentUser();
            String photo_list;
            try {
                JSONObject json = new JSONObject(message);
                // Needs response_data with is_ok equal to 1; for example, is_ok 0 goes to the else
                // branch, which copies the server's error text into payload.
                if (json.has("response_data") && json.getJSONObject("response_data").has("is_ok") && json.getJSONObject("response_data").getInt("is_ok") == 1) {
                    photo_list = json.getJSONObject("response_data").getJSONObject("photo_list").getString("default_path_temp");
                    // 1 for a non-empty path and 0 for null or ""; with 0, success stays false and
                    // neither data, extra nor payload is set, but the event is still posted.
                    int photo_list2 = !TextUtils.isEmpty(photo_list) ? 1 : 0;
                    if (photo_list2 != 0) {
                        getLock(DefaultPhotoUpdater.this).success = true;
                        // extraInfo is created on demand so the returned path has somewhere to be
                        // stored.
                        if (userCurrent.extraInfo == null) {
                            userCurrent.extraInfo = new UserInfo2.ExtraInfo();
                        }
                        userCurrent.extraInfo.defaultPathTemp = photo_list;
                        UserCache.getInstance().save(userCurrent);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // BitmapFactory.decodeFile returns null when the file cannot be decoded,
                        // so data can be null even though success is true.
                        Bitmap bitmap = BitmapFactory.decodeFile(defaultFile.getAbsolutePath());
                        getLock(DefaultPhotoUpdater.this).data = bitmap;
                        getLock(DefaultPhotoUpdater.this).extra = photo_list;
                    }
                } else {
                    getLock(DefaultPhotoUpdater.this).payload = ResponseChecker.getErrorMessage(json);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getLock(DefaultPhotoUpdater.this).getClass();
            }
            EventBus.getInstance().post(getLock(DefaultPhotoUpdater.this));
        }

    }

}

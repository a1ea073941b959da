/*
 * Processes one Firebase push message. It reads title and body from the data map, and seq, img,
 * aphone and loginUid from the nested JSON "data" string. It drops pushes meant for a different
 * logged-in uid, then posts a NotificationPostTask through MainThreadExecutor to show the rest. It
 * also loads config when none is loaded, reports receipt and incomplete pushes through
 * ReportManager, and asks LogManager to sync when the push has no "data" string. PushService
 * builds one per message; any exception is logged rather than thrown.
 */
package app.push;

import android.os.Bundle;
import android.text.TextUtils;

import app.bottle.NotificationHelper;
import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.config.ConfigManager;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadExecutor;
import unnamed.GlobalConfigStore;
import unnamed.LogManager;
import unnamed.Logger4;
import unnamed.PrefsConfig;

public final class MessageHandler implements Runnable {

    private final RemoteMessage message;

    public MessageHandler(RemoteMessage message) {
        this.message = message;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            long sentTime = message.getSentTime();
            Bundle bundle = message.toIntent().getExtras();
            String title = null;
            String body  = null;
            int    loginUid = 0;        // NOTE:: 0인 경우에는 모든 uid에 대해서 푸시 정보를 팝업시켜준다
            String aphone = "";
            String img    = "";
            String seq    = "";

            // getSentTime is in milliseconds, and integer division keeps whole seconds, so 5999 ms
            // becomes 5.
            long utc_time = sentTime / 1000;

            Logger4.info("SJ", "From: " + bundle.getString("from") + "   SentTime:" + utc_time);
            // Check if message contains a data payload.
            Map<String, String> data = message.getData();
            // The uid filter, notification, config load and reporting all run only for messages
            // with a data payload; notification-only messages are just logged below.
            if (data.size() > 0) {

                Logger4.info("SJ", "Message data payload: " + utc_time);

                // Get title and body from payload.
                title = data.get("title");
                body  = data.get("body");
                // Get aphone, seq, img and loginUid from the json data payload.
                String data_str = data.get("data");
                // With no data string, seq, img and aphone stay empty and loginUid stays 0, so the
                // push is shown for any uid.
                if (data_str != null) {
                    try {
                        // Only this constructor throws JSONException here, so a malformed string
                        // leaves all four values at their defaults.
                        JSONObject jsonData = new JSONObject(data_str);
                        JSONObject jsonAphone = jsonData.optJSONObject("aphone");
                        if (jsonAphone != null) {
                            // The aphone object is written back out as a JSON string for the
                            // notification task.
                            aphone = jsonAphone.toString();
                        }
                        // 메시지의 시퀀스 정보
                        seq  = jsonData.optString("seq");
                        img  = jsonData.optString("img");
                        // loginUid에 대한 정보를 추출한다.
                        loginUid = jsonData.optInt("loginUid", 0);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // 자신의 loginUid에 대한 정보가 아니면 푸시를 날리지 않는다
                GlobalConfigStore prefs = GlobalConfigStore.getInstance();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int uid = prefs.getInt(0, "latest_logined_uid");
                // Only a positive loginUid filters: with loginUid 42 and stored uid 7 the push is
                // dropped before any notification or report, while 0 or a negative value passes.
                if (loginUid > 0 && loginUid != uid) {
                    return;
                }

                // 로그인된 uid값을 설정한다.
                if (uid != 0) {
                    // Runs only when a uid is stored, so the application uid is set before the
                    // notification task is posted.
                    RcApplication.getInstance().setUid(uid);
                    NotificationHelper.playRemindEffects();
                }

                // uid is passed in, but the task's constructor does not keep it; the foreground
                // check happens later, when the task runs.
                MainThreadExecutor.post(new NotificationPostTask(img, title, body, aphone, uid, seq, utc_time));

                // Loads config only when none is loaded yet; NoopCallback discards whatever the
                // load reports.
                if (ConfigManager.currentConfig == null) {
                    ConfigManager.loadConfig(new NoopCallback());
                    ReportManager.start();
                }

                // 리포팅
                ReportManager.reportMessageReceived(utc_time, seq);

                // title 값이나 body 값이 정상이 아닌 경우에는 푸시 내용을 실패 로그로 전송한다.
                if (StringUtils.isEmpty(title) || StringUtils.isEmpty(body)) {
                    // Android's JSONObject.put drops a key whose value is null, so a missing title
                    // or body is left out of the logged JSON rather than written as null.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("title", title);
                        json.put("body", body);
                        json.put("type", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ReportManager.reportLog("push_fail_logs", json.toString());
                }

                // data 값이 없는 푸시인 경우 동기화를 요청한다
                if (TextUtils.isEmpty(data_str) && RcApplication.sessionCount != 0
                    && RcApplication.getInstance().pendingCount != 1) {
                    // Requested only for pushes with no data string (TextUtils.isEmpty covers both
                    // null and empty), and only while sessionCount is nonzero and pendingCount is
                    // not 1; SyncTask handles pendingCount 1 differently.
                    LogManager.getInstance().requestSync();
                }
            }

            // Check if message contains a notification payload.
            if (message.getNotification() != null) {
                Logger4.info("SJ", "Message Notification Body: " + message.getNotification().getBody());
            }
        }
        catch (Exception e) {
            // Catches every exception, such as a RuntimeException from the JSON or notification
            // calls, so a bad message is logged instead of escaping run().
            Logger4.error("SJ", e);
        }
    }

}

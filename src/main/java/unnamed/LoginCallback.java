/*
 * Handles the server reply for the registration step. Replies that arrive after the activity is
 * inactive are dropped, the loading indicator is hidden, and for HTTP 200 the JSON rescode picks
 * the outcome. Codes 401 and 403 open the activity's notice and confirm dialogs, 200 switches the
 * activity to mode 1 and asks it to send a code, and any other code shows a toast.
 */
package unnamed;

import com.ysl.talk.R;

import java.util.HashMap;

import app.core.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.RegisterActivity;

import app.bottle.ReportManager;

public final class LoginCallback implements HttpClient.ResponseCallback {
    public final RegisterActivity activity;

    public LoginCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onResponse(Object obj, int i, int i2, Object obj2) {
        int i3;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str = (String) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This check comes before hideLoading, so a reply for an inactive activity does not touch
        // the loading indicator.
        if (!this.activity.isActive()) {
            return;
        }
        CacheManager.hideLoading();
        // Non-200 HTTP statuses end here silently, with the loading indicator already hidden.
        if (i == 200) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                i3 = jSONObject.getInt("rescode");
                switch (i3) {
                    case 401:
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        this.activity.noticeDialog.show();
                        return;
                    case 402:
                    case 404:
                        // The toast text is the rescode, a colon, then the server message, for
                        // example 404: followed by the message. A missing message key throws
                        // JSONException, which is only printed.
                        ToastUtil.show(this.activity.getApplicationContext(), i3 + ":" + jSONObject.getString("message"));
                        return;
                    case 403:
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        this.activity.confirmDialog.show();
                        return;
                    case 200:
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        this.activity.mode = 1;
                        HashMap hashMap = new HashMap();
                        hashMap.put("uid", jSONObject.getString("uid"));
                        hashMap.put("reportAppName", ReportManager.appName);
                        RcApplication.getStringRes(R.string.ew);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        this.activity.sendCode();
                        return;
                    default:
                        ToastUtil.show(this.activity.getApplicationContext(), i3 + ":" + jSONObject.getString("message"));
                        return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

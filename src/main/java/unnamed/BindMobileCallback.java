/*
 * Handles the HTTP reply to a phone-binding request made from BindPhoneActivity, and updates that
 * screen from the result. The activity is held from construction. Each reply first checks that the
 * activity is still alive and clears CacheManager. Then it either parses the JSON body (HTTP 200)
 * or shows a generic failure toast. A JSON rescode of 200 stores the bound code and number in
 * ChatPrefs, sets RESULT_OK, finishes the activity and raises two prefs flags; 403 and 405 open
 * the activity's confirm or notice dialog, and any other code is toasted with the server message.
 */
package unnamed;

import android.app.Activity;
import com.ysl.talk.R;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.ReadTracker;

import app.ui.BindPhoneActivity;

public final class BindMobileCallback implements HttpClient.ResponseCallback {
    public final BindPhoneActivity activity;

    public BindMobileCallback(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public final void onResponse(Object result, int statusCode, int extraCode, Object tag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String body = (String) result;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BindPhoneActivity bindPhoneActivity = this.activity;
        // Only HTTP 200 parses the body; every other status falls through to the generic failure
        // toast below.
        if (statusCode == 200) {
            // Returns when the screen is gone or closing, so no dialog, toast or finish reaches a
            // dead activity; CacheManager is not cleared in that case.
            if (bindPhoneActivity == null || bindPhoneActivity.isFinishing()) {
                return;
            }
            CacheManager.clear();
            try {
                JSONObject json = new JSONObject(body);
                // A body without rescode does nothing. A body that is not JSON, or a missing
                // message on the last branch, throws into the catch and is only printed.
                if (json.has("rescode")) {
                    int resCode = json.getInt("rescode");
                    if (resCode == 200) {
                        PrefsConfig chatPrefs = ChatPrefs.getInstance();
                        int zeroIndex = BindPhoneActivity.ZERO_INDEX;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        String code = bindPhoneActivity.code;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Code and phone are joined by a dash, e.g. code 1 and phone 5551234 give
                        // 1-5551234.
                        String bindValue = code + "-" + bindPhoneActivity.phoneNumber;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        chatPrefs.putString("ysl__bind_mobile", bindValue);
                        ToastUtil.showRes(bindPhoneActivity, R.string.gn);
                        // The result is set before finish so the caller receives RESULT_OK.
                        bindPhoneActivity.setResult(Activity.RESULT_OK);
                        bindPhoneActivity.finish();
                        // These flags are written after finish(), which only schedules the close,
                        // so the writes still run.
                        PrefsConfig chatPrefs2 = ChatPrefs.getInstance();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        chatPrefs2.putBoolean("ysl__key_show_fb_red", true);
                        chatPrefs2.putBoolean("ysl__key_show_contacts_red", true);
                    } else if (resCode == 403) {
                        int zeroIndex = BindPhoneActivity.ZERO_INDEX;
                        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                        bindPhoneActivity.confirmDialog.show();
                    } else if (resCode == 405) {
                        int zeroIndex = BindPhoneActivity.ZERO_INDEX;
                        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
                        bindPhoneActivity.noticeDialog.show();
                    } else {
                        // Shown as rescode and message joined by a colon, e.g. 500:busy.
                        ToastUtil.showText(bindPhoneActivity, resCode + ":" + json.getString("message"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (bindPhoneActivity == null || bindPhoneActivity.isFinishing()) {
            return;
        }
        CacheManager.clear();
        ToastUtil.showRes(bindPhoneActivity, R.string.a4h);
    }

    public final void onFinished() {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
    }

    public final void onStarted() {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
    }
}

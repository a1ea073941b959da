/*
 * Handles an HTTP response for ThemePackageActivity2 and calls CacheManager.hide first. Further
 * steps run only for status 200 when the JSON body passes ResponseChecker.isMissingCode. They post
 * a PostEventTask on the EventBus, dismiss the share helper, and show the left popup with a
 * positive button that opens through ActivityLauncher. Any other status or body leaves the
 * activity untouched apart from the hide.
 */
package unnamed;

import unnamed.EventBus;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.ui.ThemePackageActivity2;

import com.ysl.talk.R;

import org.json.JSONObject;

public final class ProfileResponseCallback implements HttpClient.ResponseCallback {
    public final ThemePackageActivity2 activity;

    public ProfileResponseCallback(ThemePackageActivity2 themePackageActivity2) {
        this.activity = themePackageActivity2;
    }

    @Override
    public final void onResponse(Object data, int code, int arg, Object extra) {
        int readCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // data must be a String; any other type throws ClassCastException before CacheManager.hide
        // runs.
        String response = (String) data;
        ThemePackageActivity2 themePackageActivity2 = this.activity;
        ReadTracker.readCount = ~(readCount / 13);
        CacheManager.hide();

        if (code == 200) {
            try {
                JSONObject json = new JSONObject(response);
                if (ResponseChecker.isMissingCode(json)) {
                    int zero = ThemePackageActivity2.ZERO;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    EventBus.getInstance().post(new PostEventTask(themePackageActivity2));
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                    themePackageActivity2.shareHelper.dismiss();
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    themePackageActivity2.leftPopup.setPositiveButton(RcApplication.getStringRes(R.string.tm), new ActivityLauncher(themePackageActivity2));
                    themePackageActivity2.leftPopup.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

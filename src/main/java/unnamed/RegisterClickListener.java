/*
 * Dialog selection handler on PasswordResetActivity that posts a "register" request. It shows a
 * progress dialog and gathers the mobile number, hashed password, access token and device id. It
 * then hands the POST to HttpClient, with a RegisterCallback to handle the response.
 */
package unnamed;

import com.ysl.talk.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.PasswordResetActivity;

public final class RegisterClickListener implements OnSelectionListener {
    public final PasswordResetActivity owner;

    public RegisterClickListener(PasswordResetActivity passwordResetActivity) {
        this.owner = passwordResetActivity;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String message = RcApplication.getStringRes(R.string.v_);
        PasswordResetActivity owner = this.owner;
        CacheManager.showProgress(owner, message, false).setCanceledOnTouchOutside(false);
        int value = PasswordResetActivity.defaultValue;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap map = new HashMap<>();
        // The mobile value joins the area code and the phone with a hyphen, so area code "44" and
        // phone "700" give "44-700".
        map.put("mobile", owner.areaCode + "-" + owner.phone);
        try {
            // The trimmed input is URL-encoded as UTF-8 before hashing, and the hash is stored on
            // the activity. If encoding threw, the previous passwordHash would be sent.
            owner.passwordHash = AppUtil.md5(URLEncoder.encode(owner.passwordInput.getText().toString().trim(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("passwd", owner.passwordHash);
        map.put("access_token", owner.accessToken);
        map.put("deviceId", DeviceInfo2.getDeviceId(owner));
        HttpClient.request(UrlConfig.indexUrl, "register", HttpClient.HttpMethod.POST, map, new RegisterCallback(owner), 0, null);
    }
}

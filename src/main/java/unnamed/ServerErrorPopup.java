package unnamed;

import android.app.Activity;

import com.ysl.talk.R;

import app.common.RcApplication;

/**
 * The phone login's popup for the login refusal with reason 200001: it names the reason, and its button runs
 * verifyListener (the password reset) and closes.
 */
public final class ServerErrorPopup extends LoginTipPopup {
    public ServerErrorPopup(Activity activity) {
        super(activity, RcApplication.getInstance().getString(R.string.toast_error_code, 200001),
                RcApplication.getStringRes(R.string.rs));
    }
}

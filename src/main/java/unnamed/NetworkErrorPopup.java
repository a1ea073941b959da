package unnamed;

import android.app.Activity;

import com.ysl.talk.R;

import app.common.RcApplication;

/**
 * The popup of the login screens for a phone number that has no account (reason 410): its button runs verifyListener (registration) and closes.
 */
public final class NetworkErrorPopup extends LoginTipPopup {
    public NetworkErrorPopup(Activity activity) {
        super(activity, RcApplication.getStringRes(R.string.hel_your_phone_not_register),
                RcApplication.getStringRes(R.string.hel_now_register));
    }
}

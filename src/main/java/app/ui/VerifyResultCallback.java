/*
 * Finishes the Google sign-in path. When the config fetch reports success, it logs in with type 7
 * using the stored values; otherwise it shows a toast.
 */
package app.ui;

import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.LoginRequests;

public final class VerifyResultCallback implements LoginSelectActivity.EnvChoiceListener {
    public final VerificationListener outer;
    /**
     * phone and code receive the email and token that VerificationListener got from the sign-in.
     */
    public final String phone;
    public final String code;

    public VerifyResultCallback(VerificationListener outer, String phone, String code) {
        this.outer = outer;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public final void onSelected(boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String phone = this.phone;
        String code = this.code;
        if (success) {
            // Login type 7 matches the account type VerificationListener used for the config
            // fetch.
            LoginRequests.login(outer.activity, outer.activity, 7, phone, code);
        } else {
            outer.activity.showToast(R.string.oc);
        }
    }
}

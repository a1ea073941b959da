/*
 * Handles the check-in status response for a host view. When the response carries data and the
 * host is active, it takes one of two paths: it stores today's date in chat prefs and posts event
 * -631, or it shows a SignInDialog holding the data. The force flag, the stored not-signed-today
 * flag and the data's checked field decide the path. SignInDialog.instance is static state shared
 * across responses, so a dialog that is already showing is not stacked by a second one. Failures
 * change nothing but the counter.
 */
package app.moment2;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.ChatPrefs;
import unnamed.EventBus;
import unnamed.BaseView;
import unnamed.PrefsConfig;
import unnamed.ProductSendState;
import unnamed.TimeFormatter;

public final class CheckinStatusCallback extends ResponseParser<ApiResponse<ProductSendState>> {
    public final BaseView host;
    /**
     * When true, every active response with data takes the dialog path, whatever the sign-in
     * state.
     */
    public final boolean force;

    public CheckinStatusCallback(BaseView host, boolean force) {
        this.host = host;
        this.force = force;
    }

    @Override
    public final void onSuccess(ApiResponse<ProductSendState> result, int code, int action, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<ProductSendState> response = result;
        if (response != null) {
            ProductSendState data = response.data;
            if (data != null) {
                if (this.host.isActive()) {
                    boolean notSignedToday = ChatPrefs.getInstance().isNotSignedToday();
                    // Without force, the date is stored when prefs say today is already signed or
                    // the server marks it checked; e.g. force=false, notSignedToday=true,
                    // checked=false goes to the dialog branch.
                    if (!this.force && (!notSignedToday || data.checked)) {
                        String today = TimeFormatter.formatDate(System.currentTimeMillis());
                        PrefsConfig prefs = ChatPrefs.getInstance();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The date is kept as a formatted string under this key, in whatever
                        // format TimeFormatter.formatDate produces.
                        prefs.putString("ysl__sign_last_day", today);
                        EventBus.Event event = new EventBus.Event(-631);
                        EventBus.getInstance().post(event);
                    } else {
                        // The activity is read before the second active check and supplies the
                        // fragment manager at show time.
                        FragmentActivity activity = host.getActivity();
                        if (host.isActive()) {
                            SignInDialog current = SignInDialog.instance;
                            // visible stays false when there is no instance yet or the instance
                            // has no Dialog, so a new dialog is created in those cases.
                            boolean visible = false;
                            if (current != null) {
                                Dialog currentDialog = current.getDialog();
                                if (currentDialog != null) {
                                    visible = currentDialog.isShowing();
                                }
                            }

                            if (!visible) {
                                SignInDialog created = new SignInDialog();
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                // The new dialog replaces the static instance before its data is
                                // set and it is shown; the later steps re-read that static field.
                                SignInDialog.instance = created;
                                SignInDialog target = SignInDialog.instance;
                                if (target != null) {
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    target.data = data;
                                }

                                SignInDialog shown = SignInDialog.instance;
                                if (shown != null) {
                                    // The dialog is shown under the tag "task" in the activity's
                                    // support fragment manager.
                                    shown.show(activity.getSupportFragmentManager(), "task");
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public final void onFailure(int code, int action, Object extra, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}

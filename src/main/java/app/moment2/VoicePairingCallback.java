/*
 * Closes a VoicePairingDialog after its settings request succeeds. Both outcomes first hide the
 * progress dialog, but only when the dialog's activity is a BaseView. On success the dialog is
 * then dismissed with dismissAllowingStateLoss; on error it stays open.
 */
package app.moment2;

import androidx.fragment.app.FragmentActivity;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.BaseView;
import kotlin.jvm.internal.Intrinsics;

public final class VoicePairingCallback extends ResponseParser<ApiResponse<Object>> {
    /**
     * Dialog whose activity and dismissal this callback drives.
     */
    public final VoicePairingDialog dialog;

    public VoicePairingCallback(VoicePairingDialog dialog, VoicePairingDialog.SettingInfo info) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(ApiResponse<Object> data, int code, int arg, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse result = (ApiResponse) data;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        VoicePairingDialog dialog = this.dialog;
        FragmentActivity activity = dialog.getActivity();
        // getActivity() is null once the dialog is detached; the instanceof check rejects null,
        // and activities that are not a BaseView are skipped.
        if (activity != null && activity instanceof BaseView)
            ((BaseView) activity).dismissProgressDialog();
        boolean success = false;
        // A null response counts as a failure, so the dialog stays open.
        if (result != null && result.isSuccess())
            success = true;
        if (success) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            VoicePairingDialog dialog2 = this.dialog;
            // dismissAllowingStateLoss avoids an exception if the activity has already saved its
            // state.
            dialog2.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onError(int code, int arg, Object data, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Kotlin's parameter checks throw if msg or data is null, before the progress dialog is
        // touched.
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(data, "info");
        VoicePairingDialog dialog = this.dialog;
        FragmentActivity activity = dialog.getActivity();
        if (activity != null && activity instanceof BaseView)
            ((BaseView) activity).dismissProgressDialog();
    }
}

/*
 * Handles the server reply to an award claim tied to a chat message. It marks the message claimed,
 * rewrites its text according to whether the reply reports a positive count, and refreshes that
 * row in the list. A positive count then opens a reward dialog through the shared dialog manager,
 * replacing the dialog it tracks; otherwise a toast is shown. The message must arrive as the extra
 * argument, or nothing happens, and errors are ignored.
 */
package app.award;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.AwardInfo;
import unnamed.BaseDialogFragment;
import unnamed.ChatMessage;
import unnamed.DialogManager;
import unnamed.ItemPresenter;
import unnamed.RewardDialogFragment;
import unnamed.ToastUtil;

public final class AwardClickCallback extends ResponseParser<ApiResponse<AwardInfo>> {
    /**
     * The adapter and position name the row refreshed after the message text changes; the position
     * is fixed at construction, so it must still point at the same row when the reply arrives.
     */
    public final ItemPresenter adapter;
    public final int position;

    public AwardClickCallback(final ItemPresenter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onResponse(final ApiResponse<AwardInfo> response, final int id, final int status, final Object extra) {
        @SuppressWarnings("unchecked") final ApiResponse<AwardInfo> apiResponse = (ApiResponse) response;
        if (extra instanceof ChatMessage) {
            final ChatMessage message = (ChatMessage) extra;
            // The flag is set before anything else, so a second reply for the same message does
            // nothing.
            if (!message.isClaimed()) {
                message.setClaimed(true);
                // A null response or payload leaves count at 0, which picks the second string and
                // later the toast; a payload count of 3 picks the first string and the dialog.
                int count = 0;
                if (apiResponse != null) {
                    final AwardInfo data = apiResponse.data;
                    if (data != null) {
                        count = data.count;
                    }
                }
                message.content = RcApplication.getStringRes(count > 0 ? R.string.tz : R.string.a6o);
                this.adapter.notifyItemChanged(this.position);
                int awardCount = 0;
                if (apiResponse != null) {
                    final AwardInfo data2 = apiResponse.data;
                    if (data2 != null) {
                        awardCount = data2.count;
                    }
                }
                if (awardCount > 0) {
                    final DialogManager dm = DialogManager.getInstance();
                    final AwardInfo awardInfo = (apiResponse == null) ? null : apiResponse.data;
                    final FragmentActivity activity = dm.getActivity();
                    // When the activity is unusable no dialog appears, but the message stays
                    // claimed and its row is already refreshed.
                    if (!dm.isActivityInvalid()) {
                        // Replace any dialog that is still showing
                        final BaseDialogFragment shown = dm.currentDialog;
                        if (shown != null) {
                            shown.dismissAllowingStateLoss();
                            dm.currentDialog = null;
                        }
                        final Bundle bundle = new Bundle();
                        bundle.putParcelable("param_award", awardInfo);
                        final RewardDialogFragment dialog = new RewardDialogFragment();
                        dialog.setArguments(bundle);
                        // Storing the new dialog before show lets the next reward dismiss it
                        // through the branch above.
                        dm.currentDialog = dialog;
                        dialog.show(activity.getSupportFragmentManager(), "res");
                    }
                }
                else {
                    ToastUtil.showToast(RcApplication.getInstance(), R.string.a6n);
                }
            }
        }
    }

    /**
     * An error leaves the message unclaimed, so a later reply can still claim it.
     */
    @Override
    public final void onError(final int id, final int status, final Object extra, final String message) {
    }
}

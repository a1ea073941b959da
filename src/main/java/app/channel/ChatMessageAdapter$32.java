/*
 * Applies the server reply to a two-button action on a chat message. The stored type (0 or 1)
 * selects the success toast; the two TextViews are the buttons to lock. On a successful reply with
 * type 0 or 1, the message is marked with local value 1 and both buttons are disabled without
 * changing their text; any other result shows a generic toast. The loading indicator is dismissed
 * on every reply and on error.
 */
package app.channel;

import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.ToastUtil;

class ChatMessageAdapter$32 extends ResponseParser<ApiResponse<Object>> {
    public final int type;
    public final V2TIMMessage message;
    public final TextView firstView;
    public final TextView secondView;

    public ChatMessageAdapter$32(int type, V2TIMMessage message, TextView follow, TextView chargeCall) {
        this.type = type;
        this.message = message;
        this.firstView = follow;
        this.secondView = chargeCall;
    }

    @Override
    public final void onSuccess(ApiResponse<Object> result, int requestCode, int livingRoom, Object extraParams) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<Object> apiResponse = result;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
        // Success requires both a successful response and a known type; for example, a successful
        // reply with type 2 falls through to the generic toast.
        if (apiResponse.isSuccess() && type == 0) {
            // The local value 1 is stored on the message itself, so it outlives this callback and
            // can be checked when the row is bound again.
            message.setLocalCustomInt(1);
            // Disabling both buttons after success keeps the same action from being sent again
            // from this row.
            firstView.setEnabled(false);
            secondView.setEnabled(false);
            ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.ab8));
        } else if (apiResponse.isSuccess() && type == 1) {
            message.setLocalCustomInt(1);
            firstView.setEnabled(false);
            secondView.setEnabled(false);
            ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.fw));
        } else {
            // The error toast also covers an unrecognised type, even when the server reported
            // success.
            ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.ii));
        }
    }

    @Override
    public final void onError(int livingRoom, int requestCode2, Object extraParams, String msg) {
        // A transport error shows no toast; it only removes the loading indicator, and the buttons
        // stay usable.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
    }
}

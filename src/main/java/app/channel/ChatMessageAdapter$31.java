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

class ChatMessageAdapter$31 extends ResponseParser<ApiResponse<Object>> {
    public final int type;
    public final V2TIMMessage message;
    public final TextView firstView;
    public final TextView secondView;

    /**
     * follow and chargeCall become the first and second button views that a successful reply
     * disables.
     */
    public ChatMessageAdapter$31(int type, V2TIMMessage message, TextView follow, TextView chargeCall) {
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
        // The indicator is cleared before the branch, so it goes away whether the action succeeded
        // or not.
        CacheManager.hideLoading();
        // Both success branches make the same changes and differ only in the toast: for example,
        // type 0 shows R.string.ab8 and type 1 shows R.string.fw.
        if (apiResponse.isSuccess() && type == 0) {
            // Marking the message with 1 records locally that the action is done, so the disabled
            // state can be restored when the row is shown again.
            message.setLocalCustomInt(1);
            firstView.setEnabled(false);
            secondView.setEnabled(false);
            // Of the three similar callbacks, only this one replaces the second button's label
            // after success.
            secondView.setText(RcApplication.getStringRes(R.string.j8));
            ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.ab8));
        } else if (apiResponse.isSuccess() && type == 1) {
            message.setLocalCustomInt(1);
            firstView.setEnabled(false);
            secondView.setEnabled(false);
            secondView.setText(RcApplication.getStringRes(R.string.j8));
            ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.fw));
        } else {
            // Reached for a failed response and also for a successful one whose type is neither 0
            // nor 1; in both cases nothing is marked or disabled.
            ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.ii));
        }
    }

    @Override
    public final void onError(int livingRoom, int requestCode2, Object extraParams, String msg) {
        // Network or parse errors only clear the loading indicator; no toast is shown and both
        // buttons stay enabled.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
    }
}

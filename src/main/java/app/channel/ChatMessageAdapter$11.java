/*
 * Handles the server reply to the subscription request sent by PrivateInviteClickListener for a
 * private invite message. Every reply, success or error, first dismisses the loading indicator. A
 * successful response marks the message locally, redraws its row and shows a toast in the
 * adapter's context.
 */
package app.channel;

import unnamed.ChatMessageAdapter;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.ResponseParser;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.ToastUtil;

class ChatMessageAdapter$11 extends ResponseParser<ApiResponse<JSONObject>> {
    public final ChatMessageAdapter bmi;
    public final V2TIMMessage message;
    public final int position;

    public ChatMessageAdapter$11(ChatMessageAdapter caa, V2TIMMessage message, int position) {
        this.bmi = caa;
        this.message = message;
        this.position = position;
    }

    @Override
    public final void onSuccess(ApiResponse<JSONObject> apiResponse, int state, int errorCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<JSONObject> response = apiResponse;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
        if (response.isSuccess()) {
            // Writing 1 moves the message out of state 0, so a later tap on the same invite in
            // PrivateInviteClickListener no longer sends the request.
            this.message.setLocalCustomInt(1);
            // Redrawing the row lets the adapter rebind it with the new local state.
            this.bmi.notifyItemChanged(this.position);
            ToastUtil.show(this.bmi.context, RcApplication.getStringRes(R.string.w9));
        }
    }

    @Override
    public final void onError(int i, int errorCode, Object o, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // On error the message keeps its old local value, so the invite can be tapped again.
        CacheManager.hideLoading();
    }
}

/*
 * Handles the server reply to the courting request posted by CourtingActivity's send task. On a
 * success whose data type is 1, it records the returned id on the activity and builds the
 * instant-message courting message, with the activity as the send callback. In every other case it
 * shows an error toast. Both paths first hide the loading indicator that was shown before the
 * post.
 */
package app.ui;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.ysl.talk.R;

import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.CourtingResult;
import unnamed.MessageListener;
import unnamed.ToastUtil;

class CourtingActivity$6 extends ResponseParser<ApiResponse<CourtingResult>> {

    /**
     * Captured from the send task, so the message built on success carries the same uid, letter
     * text and ring id that were posted.
     */
    public final CourtingActivity activity;
    public final int uid;
    public final String letterText;
    public final int ringId;

    public CourtingActivity$6(CourtingActivity activity, int uid, String letterText, int ringId) {
        this.activity = activity;
        this.uid = uid;
        this.letterText = letterText;
        this.ringId = ringId;
    }

    @Override
    public void onResponse(ApiResponse<CourtingResult> response,
                           int bizCode,
                           int count,
                           Object cookie) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
        // A successful reply with any type other than 1 is treated like a failure and only shows
        // the toast.
        if (response.isSuccess() && response.data.type == 1) {
            activity.resultId = response.data.id;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Shown again for the message send; CourtingActivity.onSuccess or onError hides it
            // once the send callback fires.
            CacheManager.showLoading(activity);
            MessageListener listener = MessageListener.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            V2TIMMessage message = listener.createCourtingMessage(
                    this.uid,
                    response.data.id,
                    this.letterText,
                    this.ringId,
                    activity.flash,
                    activity.charmValue,
                    activity.loveValue,
                    activity.ringUrl,
                    activity);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Kept so that a later tap or an onError callback can resend through sendCourting
            // instead of posting the request again.
            activity.pendingMessage = message;
        } else {
            ToastUtil.showText(activity, RcApplication.getStringRes(R.string.mq));
        }
    }

    @Override
    public void onError(int status, int bizCode, Object error, String what) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A network or parse failure hides the indicator and reuses the same error string as a
        // rejected reply.
        CacheManager.hideLoading();
        ToastUtil.showText(activity, RcApplication.getStringRes(R.string.mq));
    }
}

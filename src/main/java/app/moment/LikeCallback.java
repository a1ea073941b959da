/*
 * Handles the response to the activity share request that MomentCard.bindShare sends. Both
 * outcomes dismiss the CacheManager indicator that bindShare shows before posting. A successful
 * response also hides the tapped view and shows a toast. A failed or unsuccessful response leaves
 * the view visible, so it can be tapped again.
 */
package app.moment;

import android.view.View;

import com.ysl.talk.R;

import app.core.ResponseParser;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.CacheManager;
import unnamed.ApiResponse;
import unnamed.ToastUtil;

public class LikeCallback extends ResponseParser<ApiResponse<JSONObject>> {
    /**
     * The view whose click sent the request; it is hidden on success, and its context is used for
     * the toast.
     */
    public final View shareView;

    public LikeCallback(View shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onError(int requestId, int code, Object tag, String errMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.dismiss();
    }

    @Override
    public void onSuccess(ApiResponse<JSONObject> data, int requestId, int code, Object ramData) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.dismiss();
        if (data.isSuccess()) {
            shareView.setVisibility(View.GONE);
            ToastUtil.show(shareView.getContext(), RcApplication.getStringRes(R.string.w9));
        }
    }
}

/*
 * Handles the reply to a moment action by hiding the tapped view and confirming with a toast. The
 * loading indicator is cleared on every reply and on error, before anything else happens. A failed
 * response or an error leaves the view visible and shows no message.
 */
package app.channel;

import android.view.View;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.ResponseParser;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.ToastUtil;

class MomentCallbacks$18 extends ResponseParser<ApiResponse<JSONObject>> {
    public final MomentAdapter adapter;
    public final View view;

    public MomentCallbacks$18(MomentAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onSuccess(ApiResponse<JSONObject> result, int requestCode, int code, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<JSONObject> apiResponse = result;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Cleared first so the indicator goes away even when the response reports failure.
        CacheManager.hideLoading();
        if (apiResponse.isSuccess()) {
            // GONE also removes the view from layout, so nearby content closes the gap.
            view.setVisibility(View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The toast uses the adapter's context, so the adapter must still have a valid context
            // when the reply arrives.
            ToastUtil.show(adapter.context, RcApplication.getStringRes(R.string.w9));
        }
    }

    @Override
    public final void onError(int i, int requestCode, Object data, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.hideLoading();
    }
}

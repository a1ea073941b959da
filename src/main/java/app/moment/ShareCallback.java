/*
 * Handles the reply to the share request sent from a card's preview. Both outcomes close the
 * loading indicator; only success hides the share view it was given and shows a confirmation
 * toast.
 */
package app.moment;

import android.view.View;

import com.ysl.talk.R;

import app.core.ResponseParser;

import org.json.JSONObject;

import app.common.RcApplication;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.ToastUtil;

class ShareCallback extends ResponseParser<ApiResponse<JSONObject>> {
    public final View anchorView;

    public ShareCallback(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public final void onSuccess(ApiResponse<JSONObject> result, int i, int j, Object obj) {
        ApiResponse response = (ApiResponse) result;
        // Dismissed before the result is checked, so a rejected reply still clears the indicator
        // opened when share was tapped.
        CacheManager.dismissLoading();
        if (response.isSuccess()) {
            // Hiding the view stops a second share for the same item until a later bind shows it
            // again.
            anchorView.setVisibility(View.GONE);
            ToastUtil.show(anchorView.getContext(), RcApplication.getStringRes(R.string.w9));
        }
    }

    @Override
    public final void onFailure(int i, int j, Object obj, String msg) {
        CacheManager.dismissLoading();
    }
}

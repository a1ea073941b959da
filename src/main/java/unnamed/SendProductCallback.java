/*
 * Shows a loading indicator and sends mall.giveAwayProduct for the picked user. The request
 * carries productId, the user's id and num set to quantity. Whatever the answer, the user picker
 * and the loading indicator close first. Only an HTTP 200 answer with response code 0 gets the
 * success toast; any other code in a 200 answer shows the server's error message.
 */
package unnamed;

import java.util.HashMap;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.core.HttpClient;
import app.talk.dialog.GiftUserListDialog;

/**
 * Gives the bought quantity of a product to the user picked in a mall tab's user list
 * ("mall.giveAwayProduct"); the answer closes the list and, on success, says so.
 */
public final class SendProductCallback implements GiftUserListDialog.OnItemSelectedListener {
    public final Fragment fragment;
    /**
     * Taken from the fragment when the callback is built, so that field must already be set then.
     */
    public final GiftUserListDialog picker;
    public final int quantity;
    public final int productId;

    /**
     * Uses the fragment's loadingDialog as the picker to close.
     */
    public SendProductCallback(MallProductFragment2 fragment, int quantity, int productId) {
        this(fragment, fragment.loadingDialog, quantity, productId);
    }

    /**
     * Uses the fragment's statsTracker as the picker to close.
     */
    public SendProductCallback(MallProductFragment4 fragment, int quantity, int productId) {
        this(fragment, fragment.statsTracker, quantity, productId);
    }

    private SendProductCallback(Fragment fragment, GiftUserListDialog picker, int quantity, int productId) {
        this.fragment = fragment;
        this.picker = picker;
        this.quantity = quantity;
        this.productId = productId;
    }

    @Override
    public void onItemSelected(int userId) {
        HashMap<String, Object> params = ApiParams.buildActionParams("mall.giveAwayProduct");
        ParamsUtil.putPair(productId, params, "id", userId, "touid");
        params.put("num", quantity);
        CacheManager.showLoading(fragment.getActivity());
        HttpClient.request(UrlConfig.indexUrl, "mall.giveAwayProduct", HttpClient.HttpMethod.GET, params, new HttpClient.RequestCallback() {
            @Override
            public void onResponse(Object result, int code, int requestCode, Object tag) {
                // Closing happens before the status check, so a failed request also dismisses the
                // picker and the loading indicator.
                picker.dismiss();
                CacheManager.hideLoading();
                // A non-200 status returns without any toast.
                if (code != 200) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject((String) result);
                    if (ResponseChecker.getResponseCode(json) == 0) {
                        ToastUtil.show(fragment.getActivity(), RcApplication.getStringRes(R.string.ts));
                    } else {
                        ToastUtil.show(fragment.getActivity(), ResponseChecker.getErrorMessage(json));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, null);
    }
}

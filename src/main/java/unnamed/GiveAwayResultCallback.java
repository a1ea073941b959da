/*
 * Parses a successful HTTP body as JSON. A zero response code closes the fragment's give dialog
 * and reloads its binding's data, and any other code shows the server's error text as a toast.
 */
package unnamed;

import org.json.JSONObject;

import app.core.HttpClient;
import app.mine.ShopFragment;

/**
 * Handles the give-away response: on success the recipient list closes and the items reload;
 * otherwise the server's message is shown.
 */
public final class GiveAwayResultCallback implements HttpClient.ResponseCallback {
    public final ShopFragment fragment;

    public GiveAwayResultCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object result, int code, int requestCode, Object tag) {
        // The loading indicator is hidden before any check, so it goes away even when the HTTP
        // status is not 200 or the JSON is bad.
        CacheManager.hideLoading();
        if (code != 200) {
            return;
        }
        try {
            JSONObject json = new JSONObject((String) result);
            if (ResponseChecker.getResponseCode(json) == 0) {
                fragment.giveGoodsDialogFragment.dismiss();
                ((PurchaseState) fragment.binding).load();
            } else {
                ToastUtil.show(fragment.getContext(), ResponseChecker.getErrorMessage(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

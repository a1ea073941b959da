package unnamed;

import org.json.JSONObject;

import app.core.HttpClient;
import app.mine.ShopFragment;

public final class UseProductCallback implements HttpClient.ResponseCallback {
    public final boolean dualMode;
    public final boolean checked;
    public final String url;
    public final ShopFragment fragment;
    public final ProductListFragment listFragment;

    public UseProductCallback(boolean dualMode, boolean checked, String url, ShopFragment fragment) {
        this.dualMode = dualMode;
        this.checked = checked;
        this.url = url;
        this.fragment = fragment;
        this.listFragment = null;
    }

    public UseProductCallback(ProductListFragment fragment, boolean checked, String url) {
        this.dualMode = false;
        this.checked = checked;
        this.url = url;
        this.fragment = null;
        this.listFragment = fragment;
    }

    @Override
    public final void onResponse(Object result, int code, int requestCode, Object tag) {
        if (code != 200) {
            return;
        }
        try {
            JSONObject json = new JSONObject((String) result);
            if (ResponseChecker.getResponseCode(json) == 0) {
                if (fragment != null) {
                    ((PurchaseState) fragment.binding).load();
                } else {
                    listFragment.loadProducts();
                }
            } else {
                ToastUtil.show(fragment != null ? fragment.getContext() : listFragment.getContext(), ResponseChecker.getErrorMessage(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles a product-use reply: a status other than 200 is ignored. When the body's code is 0, the
 * product screen that was given is reloaded; any other code shows the server's message as a toast
 * on the host fragment. Three constructors pick the target: a ShopFragment, a ProductListFragment,
 * or any fragment, which gets only the error toast. Failures while parsing the reply are caught
 * and printed.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import app.core.HttpClient;
import app.mine.ShopFragment;

/**
 * Handles the answer to mall.useProduct: on success the screen that lists the user's products
 * (ShopFragment's items or ProductListFragment's) is loaded again; otherwise the server's message
 * is shown on the screen that asked.
 */
public final class UseProductCallback implements HttpClient.ResponseCallback {
    public final boolean dualMode;
    public final boolean checked;
    public final String url;
    public final ShopFragment fragment;
    public final ProductListFragment listFragment;
    public final Fragment host;

    public UseProductCallback(boolean dualMode, boolean checked, String url, ShopFragment fragment) {
        this.dualMode = dualMode;
        this.checked = checked;
        this.url = url;
        this.fragment = fragment;
        this.listFragment = null;
        this.host = fragment;
    }

    public UseProductCallback(ProductListFragment fragment, boolean checked, String url) {
        this.dualMode = false;
        this.checked = checked;
        this.url = url;
        this.fragment = null;
        this.listFragment = fragment;
        this.host = fragment;
    }

    /**
     * With neither screen set, a success reloads nothing; only a failure has a visible effect, the
     * toast.
     */
    public UseProductCallback(Fragment fragment) {
        this.dualMode = false;
        this.checked = true;
        this.url = null;
        this.fragment = null;
        this.listFragment = null;
        this.host = fragment;
    }

    @Override
    public final void onResponse(Object result, int code, int requestCode, Object tag) {
        if (code != 200) {
            return;
        }
        try {
            JSONObject json = new JSONObject((String) result);
            if (ResponseChecker.getResponseCode(json) == 0) {
                // Each constructor sets at most one of the two targets, so this order never has to
                // choose between them.
                if (fragment != null) {
                    ((PurchaseState) fragment.binding).load();
                } else if (listFragment != null) {
                    listFragment.loadProducts();
                }
            } else {
                // Every constructor sets host, so the toast has a fragment; its getContext can
                // still return null once that fragment is detached.
                ToastUtil.show(host.getContext(), ResponseChecker.getErrorMessage(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reads data's "list" into ProductInfo objects and adds any id the manager does not yet know to
 * its productIds. Every registered PurchaseCallback then receives the list. On failure each
 * callback receives null instead, so listeners can tell a failed request from an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server's pack list (URL_PRODUCT_LIST) handed to the billing manager: its product ids are the ones it
 * verifies, and each page listening gets the packs (none where the request failed).
 */
public final class ProductListCallback extends AbstractHttpCallback {
    public final BillingManager manager;

    public ProductListCallback(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String url, String tag, Map<String, Object> data, int httpStatusCode, Map<String, String> headers) {
        ArrayList<ProductInfo> productList = new ArrayList<>();
        // A missing "list", or one that is not a list, leaves productList empty but still
        // delivered, unlike the null sent on failure.
        Object list = data.get("list");
        if (list instanceof List) {
            for (Object entry : (List<?>) list) {
                if (entry instanceof Map) {
                    Map<?, ?> pack = (Map<?, ?>) entry;
                    // String.valueOf turns a missing field into the text "null", so such entries
                    // are still added, with that text as id, name or price.
                    String productId = String.valueOf(pack.get("productId"));
                    productList.add(new ProductInfo(productId, String.valueOf(pack.get("productName")), String.valueOf(pack.get("price"))));
                    // The contains check keeps productIds free of duplicates when the list is
                    // loaded more than once.
                    if (!manager.productIds.contains(productId)) {
                        manager.productIds.add(productId);
                    }
                }
            }
        }
        // Looping over a copy lets a listener register or unregister during its callback without a
        // ConcurrentModificationException.
        for (BillingManager.PurchaseCallback listener : new ArrayList<>(manager.listeners)) {
            listener.onProductListLoaded(productList);
        }
    }

    @Override
    public void onFail(String url, String tag, int errorCode, String errorMsg) {
        for (BillingManager.PurchaseCallback listener : new ArrayList<>(manager.listeners)) {
            listener.onProductListLoaded(null);
        }
    }
}

/*
 * When a product option is selected, opens a balance dialog for the item's price. If the user
 * confirms, it sends a "mall.buyProduct" GET request for that product, and a new
 * UseProductCallback bound to the same fragment handles the response. The fragment and item come
 * from the constructor, so the purchased product is always the one this listener was created for.
 */
package unnamed;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.BaseActivity;
import kotlin.jvm.functions.Function2;

public final class ItemPurchaseListener implements OnSelectionListener {
    public final ProductListFragment fragment;
    public final ProductQuota.ProductItem item;

    public ItemPurchaseListener(ProductListFragment productListFragment, ProductQuota.ProductItem productItem) {
        this.fragment = productListFragment;
        this.item = productItem;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The dialog callback receives a Boolean confirmation and an Integer; only the Boolean
        // decides whether to buy.
        BalanceDialog.show((BaseActivity) this.fragment.getActivity(), 2, this.item.getPrice(), new Function2() {
            @Override
            public final Object invoke(Object o, Object o1) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Boolean confirmed = (Boolean) o;
                Integer value = (Integer) o1;
                ReadTracker.readCount = ~(count / 13);
                // Unboxing means a null confirmation would throw NullPointerException; false skips
                // the request and returns null.
                if (confirmed) {
                    ItemPurchaseListener listener = ItemPurchaseListener.this;
                    ProductListFragment fragment = listener.fragment;
                    String productId = listener.item.getGid();
                    int marker = ProductListFragment.TYPE_ALL;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    fragment.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The query map carries the product id from getGid() together with the
                    // application's token and uid.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("action", "mall.buyProduct");
                    map.put("id", productId);
                    map.put("token", RcApplication.getInstance().getToken());
                    map.put("uid", RcApplication.getInstance().getUid());
                    map.put("type", RcApplication.getInstance().getUid());
                    // The action name is passed both in the map and as the second argument; the
                    // request goes to UrlConfig.indexUrl.
                    HttpClient.request(UrlConfig.indexUrl, "mall.buyProduct", HttpClient.HttpMethod.GET, map, new UseProductCallback(fragment, true, null), 0, null);
                }
                return null;
            }
        });
    }
}

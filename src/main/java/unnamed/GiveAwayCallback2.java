/*
 * Handles the pick from the gift recipient list in the shop screen by sending a give-away request
 * for a product.
 */
package unnamed;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;

import app.mine.ShopFragment;

import app.talk.dialog.GiftUserListDialog;
import kotlin.jvm.internal.Intrinsics;

public final class GiveAwayCallback2 implements GiftUserListDialog.OnItemSelectedListener {
    public final ShopFragment invoker;
    public final int count;
    public final int productId;

    public GiveAwayCallback2(ShopFragment shopFragment, int i, int i2) {
        this.invoker = shopFragment;
        this.count = i;
        this.productId = i2;
    }

    @Override // app.talk.dialog.GiftUserListDialog.OnItemSelectedListener
    public final void onItemSelected(int i) {
        int marker = ShopFragment.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ShopFragment shopFragment = this.invoker;
        Intrinsics.checkNotNullParameter(shopFragment, "this$0");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The parameter map is seeded with the action name, then gains the product id, recipient
        // id and quantity.
        HashMap<String, Object> W = ApiParams.buildActionParams("mall.giveAwayProduct");
        W.put("id", this.productId);
        W.put("touid", i);
        W.put("num", this.count);
        CacheManager.showLoading(shopFragment.getActivity());
        HttpClient.request(UrlConfig.indexUrl, "mall.giveAwayProduct", HttpClient.HttpMethod.GET, W, new GiveAwayResultCallback(shopFragment), 0, null);
    }
}

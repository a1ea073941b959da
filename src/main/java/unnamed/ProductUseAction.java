/*
 * When a choice is made in the selection dialog, records a tracking event and sends a
 * mall.useProduct GET request with the product id, the app's current token and used=1. The answer
 * goes to a UseProductCallback bound to the owning fragment. The dialog and which arguments are
 * not read.
 */
package unnamed;

import app.bottle.ReportManager;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class ProductUseAction implements OnSelectionListener {
    public final MallProductFragment4 owner;
    public final int productId;

    public ProductUseAction(MallProductFragment4 fragment, int productId) {
        this.owner = fragment;
        this.productId = productId;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.trackEvent();
        int defaultPosition = MallProductFragment4.INITIAL_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MallProductFragment4 owner = this.owner;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap map = MapUtil.singletonMap("action", "mall.useProduct");
        map.put("id", this.productId);
        // The token is read from the application when the request is built, so it is the current
        // one.
        map.put("token", RcApplication.getInstance().getToken());
        map.put("used", 1);
        // A new UseProductCallback is built for each request, so no state is shared between
        // selections.
        HttpClient.request(UrlConfig.indexUrl, "mall.useProduct", HttpClient.HttpMethod.GET, map, new UseProductCallback(owner), 0, null);
    }
}

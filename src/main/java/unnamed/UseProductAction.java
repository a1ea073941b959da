/*
 * Selection listener that sends a GET request to use a mall product when any option is chosen.
 * UseProductCallback handles the result for the given fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import app.bottle.ReportManager;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class UseProductAction implements OnSelectionListener {
    public final Fragment presenter;
    public final int productId;

    public UseProductAction(Fragment presenter, int productId) {
        this.presenter = presenter;
        this.productId = productId;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        int mode = ExhibitionFragment.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The params carry the action, the product id, the app token and used=1. The action name
        // is also passed to HttpClient.request as its own argument.
        HashMap params = MapUtil.singletonMap("action", "mall.useProduct");
        params.put("id", productId);
        params.put("token", RcApplication.getInstance().getToken());
        params.put("used", 1);
        HttpClient.request(UrlConfig.indexUrl, "mall.useProduct", HttpClient.HttpMethod.GET, params, new UseProductCallback(presenter), 0, null);
    }
}

/*
 * Sends a product as a gift once a recipient is chosen in the gift user list. It builds
 * mall.giveAwayProduct parameters from the product id, the chosen user id and the quantity. It
 * then shows a loading indicator on the fragment's activity and issues a GET to
 * UrlConfig.indexUrl.
 */
package unnamed;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;

import app.talk.dialog.GiftUserListDialog;

public final class GiftSendCallback implements GiftUserListDialog.OnItemSelectedListener {
    public final ExhibitionFragment fragment;
    public final int quantity;
    public final int productId;

    public GiftSendCallback(ExhibitionFragment fragment, int quantity, int productId) {
        this.fragment = fragment;
        this.quantity = quantity;
        this.productId = productId;
    }

    @Override
    public void onItemSelected(int userId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int defaultTab = ExhibitionFragment.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ExhibitionFragment fragment = this.fragment;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        HashMap<String, Object> params = ApiParams.buildActionParams("mall.giveAwayProduct");
        ParamsUtil.putPair(this.productId, params, "id", userId, "touid");
        params.put("num", this.quantity);

        CacheManager.showLoading(fragment.getActivity());
        // The response goes to a ParentFragmentCallback built around the same fragment; the
        // trailing 0 and null are the same on every gift request.
        HttpClient.request(
                UrlConfig.indexUrl,
                "mall.giveAwayProduct",
                HttpClient.HttpMethod.GET,
                params,
                new ParentFragmentCallback(fragment),
                0,
                null
        );
    }

}

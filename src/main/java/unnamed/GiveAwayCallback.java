/*
 * Handles choosing a recipient when a mall product is given away. When a user is selected, it
 * shows a loading indicator and sends a mall.giveAwayProduct GET request built from the product
 * id, the recipient and the count. The constructor used decides where the answer goes. The two
 * public fragment constructors bind a fragment-specific result handler. The MallFragment
 * constructor stores no handler, a zero count and a zero product id, and its responses reach
 * onResponse, which forwards them to MallFragment.onGiveAwayResult.
 */
package unnamed;

import java.util.HashMap;

import androidx.fragment.app.Fragment;

import app.core.HttpClient;

import app.common.ReadTracker;

import app.talk.dialog.GiftUserListDialog;
import app.gift.MallFragment;

public final class GiveAwayCallback implements GiftUserListDialog.OnItemSelectedListener, HttpClient.RequestCallback {
    public final Fragment owner;
    public final HttpClient.RequestCallback resultCallback;
    public final int count;
    public final int productId;

    public GiveAwayCallback(MallProductFragment3 fragment, int count, int productId) {
        this(fragment, new SubmitCallback(fragment), count, productId);
    }

    public GiveAwayCallback(ProductListFragment2 fragment, int count, int productId) {
        this(fragment, new ResponseHandler2(fragment), count, productId);
    }

    /**
     * Shared by all three public constructors. resultCallback may be null, which happens only
     * through the MallFragment constructor.
     */
    private GiveAwayCallback(Fragment fragment, HttpClient.RequestCallback resultCallback, int count, int productId) {
        this.owner = fragment;
        this.resultCallback = resultCallback;
        this.count = count;
        this.productId = productId;
    }

    @Override
    public final void onItemSelected(int userId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int defaultPosition = MallProductFragment3.DEFAULT_POSITION;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final Fragment owner = this.owner;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final HashMap<String, Object> params = ApiParams.buildActionParams("mall.giveAwayProduct");
        ParamsUtil.putParams(this.productId, params, "id", userId, "touid");
        // The count goes under "num", next to the id and touid entries added just above.
        params.put("num", this.count);
        CacheManager.showLoading(owner.getActivity());
        // The answer goes to resultCallback, not to this object's own onResponse.
        HttpClient.request(UrlConfig.indexUrl, "mall.giveAwayProduct", HttpClient.HttpMethod.GET, params, resultCallback, 0, null);
    }

    /** The answer to version B's mall page's give (app.gift.MallFragment), handed to the page. */
    public GiveAwayCallback(MallFragment fragment, int kind) {
        this(fragment, null, 0, 0);
    }

    @Override
    public void onResponse(Object result, int code, int requestCode, Object tag) {
        // Casts owner to MallFragment, which holds only for instances built with the MallFragment
        // constructor; any other owner throws ClassCastException.
        MallFragment.onGiveAwayResult((MallFragment) owner, code, (String) result, requestCode, tag);
    }
}

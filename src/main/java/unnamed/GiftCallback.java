/*
 * When a user is picked in the gift user list, sends the captured gift id and quantity to that
 * user through a GET request for mall.giveAwayProduct. A loading indicator is shown on the
 * fragment's activity, and GiftSendCallback handles the response.
 */
package unnamed;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;

import app.talk.dialog.GiftUserListDialog;

public final class GiftCallback implements GiftUserListDialog.OnUserSelectedListener {
    public final GiftFragment fragment;
    public final int num;
    public final int giftId;

    public GiftCallback(GiftFragment giftFragment, int i, int i2) {
        this.fragment = giftFragment;
        this.num = i;
        this.giftId = i2;
    }

    @Override
    public final void onUserSelected(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int marker = GiftFragment.marker;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> buildActionParams = ApiParams.buildActionParams("mall.giveAwayProduct");
        // adds the gift id and the receiving user id
        ParamUtils.putPair(this.giftId, buildActionParams, "id", i, "touid");
        buildActionParams.put("num", Integer.valueOf(this.num));
        CacheManager.showLoading(this.fragment.getActivity());
        // The request goes to UrlConfig.indexUrl, with the action name passed both here and inside
        // the params map.
        HttpClient.request(UrlConfig.indexUrl, "mall.giveAwayProduct", HttpClient.HttpMethod.GET, buildActionParams, new GiftSendCallback(this.fragment), 0, null);
    }
}

/*
 * Gift list view model: loadDatas requests one page of a user's gift map and passes the reply to a
 * GiftListModel$loadDatas$1 built with this model, the flag and the page. The LiveDataBase fields
 * hold a gift list, a page bundle and a loading flag.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import gifts.GiftListModel$loadDatas$1;

public final class GiftListViewModel extends BaseListHolder<GiftPage> {
    /**
     * Taken from the application's uid when the model is created; set it before loadDatas to list
     * another user.
     */
    public int userId = RcApplication.getInstance().getUid();
    public final LiveDataBase<List<GiftInfo>> giftList = new LiveDataBase<>();
    public final LiveDataBase<GiftBundle> pageState = new LiveDataBase<>();
    public final LiveDataBase<Boolean> loading = new LiveDataBase<>();

    @Override
    public final void loadDatas(int page, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int uid = this.userId;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> buildActionParams = ApiParams.buildActionParams("gift.getUserGiftMap");
        // touid selects whose gifts are listed; page is sent as given.
        buildActionParams.put("touid", uid);
        buildActionParams.put("page", page);
        HttpClient.send(buildActionParams, new GiftListModel$loadDatas$1(this, z, page));
    }
}

package unnamed;

import app.im.UserInfo2;
import app.moment2.NobleGoodsFragment;

/**
 * After a noble good is exchanged, the signed-in user's profile fetched again gives the noble goods
 * screen the user's level, as at the screen's start (GoodsEventListener).
 */
public final class GoodsRefreshEvent implements UserCache.UserInfoListener {
    public final NobleGoodsFragment fragment;

    public GoodsRefreshEvent(NobleGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfo(boolean success, UserInfo2 info) {
        new GoodsEventListener(fragment).onUserInfo(success, info);
    }
}

package unnamed;

import app.im.UserInfo2;
import app.moment2.NobleGoodsFragment;

/**
 * Takes the signed-in user's noble level from their fetched profile into the noble goods screen,
 * then posts it for a selection that waits on it.
 */
public final class GoodsEventListener implements UserCache.UserInfoListener {
    public static final int LEVEL_LOADED = 7001;
    public final NobleGoodsFragment fragment;

    public GoodsEventListener(NobleGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfo(boolean success, UserInfo2 info) {
        if (!success || info == null || !fragment.isAdded()) {
            return;
        }
        fragment.userLevel = info.nobleLevel;
        fragment.scrollOffset = info.nobleLevel;
        fragment.titleView.setText(String.valueOf(info.nobleLevel));
        EventBus.Event event = new EventBus.Event(LEVEL_LOADED);
        event.resultCode = info.nobleLevel;
        EventBus.getInstance().post(event);
    }
}

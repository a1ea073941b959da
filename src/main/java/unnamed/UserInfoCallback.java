package unnamed;

import app.im.UserInfo2;
import app.room.ui.CharmRankFragment;

/**
 * Hands a profile the cache had to fetch to the charm rank detail page that asked for it.
 */
public final class UserInfoCallback implements UserCache.UserInfoListener {
    public final CharmRankFragment.CharmRankDetailFragment fragment;

    public UserInfoCallback(CharmRankFragment.CharmRankDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfo(boolean success, UserInfo2 info) {
        if (success) {
            fragment.updateUserInfo(info);
        }
    }
}

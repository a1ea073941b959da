/*
 * Listens for user info and sets the presenter's friend state. The state is true only when the
 * friend field is "1" or "2"; null info or any other value sets it to false.
 */
package unnamed;

import app.im.UserInfo2;

import app.common.ReadTracker;

public final class PresenceCallback implements UserCache.UserInfoListener {

    public final ChatMessage presenter;

    public PresenceCallback(ChatMessage chatMessage) {
        this.presenter = chatMessage;
    }

    @Override
    public final void onUserInfo(boolean peerInfo, UserInfo2 userInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean isFriend = false;
        if (userInfo != null && ("1".equals(userInfo.friend) || "2".equals(userInfo.friend)))
            isFriend = true;
        presenter.setFriend(isFriend);
    }
}

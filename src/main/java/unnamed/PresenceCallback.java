package unnamed;

import user.UserInfo;

import app.common.ReadTracker;

public final class PresenceCallback implements RelationManager.RelationListener {

    public final ChatMessage presenter;

    public PresenceCallback(ChatMessage chatMessage) {
        this.presenter = chatMessage;
    }

    @Override
    public final void onUserInfo(boolean peerInfo, UserInfo userInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean isFriend = false;
        // Only the values "1" and "2" count as friend. A null userInfo or any other value clears
        // the flag.
        if (userInfo != null && ("1".equals(userInfo.friend) || "2".equals(userInfo.friend)))
            isFriend = true;
        presenter.setFriend(isFriend);
    }
}

package unnamed;

import app.im.UserInfo2;

/**
 * Sets a cached user's relation after a follow or unfollow went through, as the chat screens set their own copy on
 * the 3103/3203 events: a follow makes 1, or 2 (mutual) where it was 1; an unfollow makes 0. A user not in the cache
 * is left to be fetched fresh.
 */
public final class UserCacheUpdateTask implements Runnable {
    public final UserCache cache;
    public final int uid;
    public final boolean followed;

    public UserCacheUpdateTask(UserCache cache, int uid, boolean followed) {
        this.cache = cache;
        this.uid = uid;
        this.followed = followed;
    }

    @Override
    public void run() {
        UserInfo2 info = cache.get(uid);
        if (info != null) {
            info.setFriend(followed ? (info.getFriend() == 1 ? 2 : 1) : 0);
        }
    }
}

package unnamed;

import app.im.UserInfo2;

/**
 * Version B's holder of the signed-in user: the program's cached profile (UserCache) as the
 * UserInfo3 that B's screens read.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's profile as cached; avatarHash names the user's cached avatar files. */
    public UserInfo3 getCurrentUser() {
        UserInfo2 cached = UserCache.getInstance().getCurrentUser();
        UserInfo3 user = JsonUtils.getGson().fromJson(JsonUtils.getGson().toJson(cached), UserInfo3.class);
        if (user != null) {
            user.avatarHash = user.uid;
        }
        return user;
    }
}

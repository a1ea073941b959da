package unnamed;

import android.util.LruCache;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.common.RcApplication;
import app.im.UserInfo2;

/**
 * The user profiles the app has fetched: the signed-in user's own profile in cache, other users'
 * profiles in a bounded LRU (emitter), dropped on low memory and on a server switch. Profiles are
 * fetched with user.getUserinfo (UserInfoRequest), one queued request per uid at a time.
 */
public final class UserCache {
    public static final UserCache instance = new UserCache();

    public LruCache<Integer, UserInfo2> emitter;
    public final HashMap<Integer, UserInfo2> cache = new HashMap<>();
    public final ConcurrentHashMap<Integer, UserInfoRequest> pendingRequests = new ConcurrentHashMap<>();

    public interface UserInfoListener {
        void onUserInfo(boolean success, UserInfo2 info);
    }

    /** Told each time the signed-in user's own profile has been fetched. */
    public interface RemindListener {
        void onUserInfoLoaded(UserInfo2 info);
    }

    public RemindListener remindListener;

    public static UserCache getInstance() {
        return instance;
    }

    /** The signed-in user's profile; an empty one until it has been fetched. */
    /** The current user, under version B's name (GameViewModel's UserSession). */
    public UserInfo2 getUserInfo() {
        return getCurrentUser();
    }

    public synchronized UserInfo2 getCurrentUser() {
        UserInfo2 user = cache.get(RcApplication.getInstance().getUid());
        return user != null ? user : new UserInfo2();
    }

    public UserInfo2 getCachedUser() { return getCurrentUser(); }

    public UserInfo2 getUser() { return getCurrentUser(); }

    /**
     * Answers the cached profile of uid at once (null when none) and fetches it again when a
     * listener waits for it or none is cached; the listener gets the fetched profile.
     */
    public synchronized UserInfo2 getUserInfo(int uid, UserInfoListener listener, Serializable extra) {
        UserInfo2 user = get(uid);
        if ((listener != null || user == null) && !pendingRequests.containsKey(uid)) {
            UserInfoRequest request = new UserInfoRequest(this, uid, listener, extra);
            pendingRequests.put(uid, request);
            BackgroundRunner.post(request);
        }
        return user;
    }

    public UserInfo2 loadUser(int uid, UserInfoListener listener, Serializable extra) { return getUserInfo(uid, listener, extra); }

    public UserInfo2 refreshUser(int uid, UserInfoListener listener, Serializable extra) { return getUserInfo(uid, listener, extra); }

    /** Another form of getUserInfo: its callers pass false for both flags, so the cached profile, fetched when none is cached. */
    public UserInfo2 getUserInfo(int uid, UserInfoListener listener, Serializable extra, boolean force, boolean full) {
        return getUserInfo(uid, listener, extra);
    }

    /** Fetches the signed-in user's profile again. */
    public void refresh(UserInfoListener listener) {
        getUserInfo(RcApplication.getInstance().getUid(), listener, null);
    }

    public void setRemindListener(RemindListener listener) {
        remindListener = listener;
    }

    public synchronized UserInfo2 get(int uid) {
        if (uid == RcApplication.getInstance().getUid()) {
            return cache.get(uid);
        }
        return emitter != null ? emitter.get(uid) : null;
    }

    public synchronized void save(UserInfo2 user) {
        int uid = user.getUid();
        if (uid == RcApplication.getInstance().getUid()) {
            cache.put(uid, user);
            if (remindListener != null) {
                remindListener.onUserInfoLoaded(user);
            }
        } else {
            if (emitter == null) {
                emitter = new LruCache<>(200);
            }
            emitter.put(uid, user);
        }
    }

    public void saveUser(UserInfo2 user) { save(user); }
}

/*
 * LikeManager is one shared instance. register hooks it into CommentManager, and like and unlike
 * forward requests there. onBottleLiked and onBottleUnliked pass each result to every registered
 * LikeListener, always with a null message. The comment, delete and praise callbacks from
 * CommentManager do nothing. This class never calls its listeners' comment, reply or delete
 * methods.
 */
package unnamed;

import java.util.ArrayList;

import app.comment.CommentManager;

/**
 * Version B's likes of moments: the program's CommentManager likes and unlikes them at the server (bottle.likeBottle,
 * bottle.unlikeBottle) and this hands each answer to its listeners.
 */
public final class LikeManager implements CommentManager.CommentListener {
    /**
     * Created eagerly when the class loads, and returned by every getInstance call.
     */
    private static final LikeManager INSTANCE = new LikeManager();
    public final ArrayList<LikeListener> listeners = new ArrayList<>();

    public interface LikeListener {
        void onLikeResult(boolean liked, int momentId, int userId, String message);

        void onUnlikeResult(boolean unliked, int momentId, int userId, String message);

        void onCommentResult(boolean success, int momentId, int userId, String message);

        void onCommentLoaded(boolean success, int code, ChatComment comment, String message);

        void onCommentDeleteResult(boolean success, int momentId, int userId, String message);

        void onReplyResult(boolean success, int momentId, int userId, String message);
    }

    public static LikeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds this manager to CommentManager on every call, even for a listener that is already
     * registered.
     */
    public void register(LikeListener listener) {
        CommentManager.getInstance().addListener(this);
        // A listener is kept at most once, so registering it twice does not double its callbacks.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Only drops the listener from this list, and an absent listener is ignored. This manager
     * stays registered with CommentManager.
     */
    public void unregister(LikeListener listener) {
        listeners.remove(listener);
    }

    public void like(int momentId, int userId) {
        CommentManager.getInstance().likeBottle(momentId, userId);
    }

    public void unlike(int momentId, int userId) {
        CommentManager.getInstance().unlikeBottle(momentId, userId);
    }

    @Override
    public void onBottleLiked(int momentId, int userId, boolean success) {
        // Iterates over a copy, so a listener may unregister inside its callback without breaking
        // the loop.
        for (LikeListener listener : new ArrayList<>(listeners)) {
            listener.onLikeResult(success, momentId, userId, null);
        }
    }

    @Override
    public void onBottleUnliked(int momentId, int userId, boolean success) {
        for (LikeListener listener : new ArrayList<>(listeners)) {
            listener.onUnlikeResult(success, momentId, userId, null);
        }
    }

    /**
     * Comment events are not forwarded to the listeners.
     */
    @Override
    public void onCommentAdded(boolean success, int userId, ChatComment comment) {
    }

    @Override
    public void onCommentDeleted(int userId, int scId, boolean success) {
    }

    @Override
    public void onCommentPraised(int userId, int scId, boolean success) {
    }

    @Override
    public void onCommentUnpraised(int userId, int scId, boolean success) {
    }
}

/*
 * Holds the app-wide list of comment listeners and issues the comment and bottle-like requests
 * whose results are broadcast to them. One shared instance, INSTANCE, is created when the class
 * loads. UI code registers listeners with addListener and removes them with removeListener. Each
 * action method builds a parameter map with ApiParams.buildActionParams and posts it via
 * HttpClient. Its success and error callbacks iterate a copy taken by getListeners and call the
 * matching CommentListener method with the action's original ids and a success flag. Among these
 * methods only deleteComment shows a toast, and only on success.
 */
package app.comment;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.ChatComment;
import unnamed.PraiseResult;
import unnamed.ToastUtil;

/**
 * 评论管理器 - 使用单例模式管理全局的评论操作状态
 * 支持观察者模式，将请求结果通知给已注册的监听器
 */
public final class CommentManager {
    /**
     * Created eagerly when the class loads; getInstance returns this same object.
     */
    public static final CommentManager INSTANCE = new CommentManager();
    /**
     * Kept free of null and duplicate entries by addListener; the response callbacks read it only
     * through copies from getListeners.
     */
    public final ArrayList<CommentListener> listeners = new ArrayList<>();

    /**
     * Returns a copy of the list. Callers iterate it directly to notify every
     * registered listener.
     */
    public static ArrayList<CommentListener> getListeners(final CommentManager manager) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Copying lets a listener call addListener or removeListener from inside its callback
        // without a ConcurrentModificationException in the caller's for-each loop. Such changes
        // take effect from the next broadcast. A null manager throws NullPointerException.
        return new ArrayList<>(manager.listeners);
    }

    public final void addListener(final CommentManager.CommentListener listener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Null is ignored and duplicates are detected with equals, so registering the same
        // listener twice still yields one callback per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static CommentManager getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return INSTANCE;
    }

    public final void removeListener(final CommentManager.CommentListener listener) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (listener != null) {
            // ArrayList.remove(Object) drops the first equal entry and does nothing if the
            // listener is not registered.
            listeners.remove(listener);
        }
    }

    // ==================== 评论相关方法 ====================

    /**
     * 删除评论
     */
    public final void deleteComment(final int userId, final int scId) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // "comment.delMyComment" names the action, and the two ids go out as boxed Long values;
        // for example deleteComment(7, 42) sends usid=7L and sc_id=42L.
        final HashMap params = ApiParams.buildActionParams("comment.delMyComment");
        params.put("usid", (long) userId);
        params.put("sc_id", (long) scId);

        HttpClient.post(params, new ResponseParser<ApiResponse<Object>>() {
            @Override
            public void onSuccess(
                final ApiResponse<Object> result,
                int code,
                int subCode,
                Object extra
            ) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Listeners receive the same userId and scId the method was called with plus true,
                // then a toast from string resource n3 is shown.
                for (CommentListener commentListener : getListeners(CommentManager.this)) {
                    commentListener.onCommentDeleted(userId, scId, true);
                }

                ToastUtil.show(
                    RcApplication.getInstance(),
                    RcApplication.getStringRes(R.string.n3)
                );
            }

            @Override
            public void onError(
                int errorCode,
                int subCode,
                Object extra,
                String errorMsg
            ) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Failure notifies with false and shows no toast, unlike the success path.
                for (CommentListener commentListener : getListeners(CommentManager.this)) {
                    commentListener.onCommentDeleted(userId, scId, false);
                }
            }
        });
    }

    /**
     * 点赞评论
     */
    public final void praiseComment(final int userId, final int scId) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        final HashMap params = ApiParams.buildActionParams("comment.praiseComment");
        params.put("usid", (long) userId);
        params.put("sc_id", (long) scId);

        HttpClient.post(params, new ResponseParser<ApiResponse<PraiseResult>>() {
            @Override
            public void onSuccess(ApiResponse<PraiseResult> result, int code, int subCode, Object extra) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A successful HTTP callback is not enough here. Listeners hear about a praise
                // only when the response's data is non-null and reports isSuccess(); otherwise the
                // success callback notifies no one. Errors arriving in onError are always reported
                // with false.
                if (result.data != null && result.data.isSuccess()) {
                    for (CommentListener listener : getListeners(CommentManager.this)) {
                        listener.onCommentPraised(userId, scId, true);
                    }
                }
            }

            @Override
            public void onError(final int errorCode, final int subCode, final Object extra, final String errorMsg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                for (CommentListener listener : getListeners(CommentManager.this)) {
                    listener.onCommentPraised(userId, scId, false);
                }
            }
        });
    }

    /**
     * 取消点赞评论
     */
    public final void unpraiseComment(final int userId, final int scId) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        final HashMap params = ApiParams.buildActionParams("comment.unpraiseComment");
        params.put("usid", (long) userId);
        params.put("sc_id", (long) scId);

        HttpClient.post(params, new ResponseParser<ApiResponse<PraiseResult>>() {
            @Override
            public void onSuccess(
                final ApiResponse<PraiseResult> result,
                int code,
                int subCode,
                Object extra
            ) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Same gate as praiseComment: a success callback whose data is null or whose
                // isSuccess() is false produces no onCommentUnpraised call at all.
                if (result.data != null && result.data.isSuccess()) {
                    for (CommentListener listener : getListeners(CommentManager.this)) {
                        listener.onCommentUnpraised(userId, scId, true);
                    }
                }
            }

            @Override
            public void onError(
                int errorCode,
                int subCode,
                Object extra,
                String errorMsg
            ) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                for (CommentListener listener : getListeners(CommentManager.this)) {
                    listener.onCommentUnpraised(userId, scId, false);
                }
            }
        });
    }

    // ==================== 点赞漂流瓶相关方法 ====================

    public final void like(int userId, int usUid) { likeBottle(userId, usUid); }

    /**
     * like and unlike are aliases that forward their arguments unchanged to likeBottle and
     * unlikeBottle.
     */
    public final void unlike(int userId, int usUid) { unlikeBottle(userId, usUid); }

    /**
     * 点赞漂流瓶
     */
    public final void likeBottle(final int userId, final int usUid) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Bottle actions send the second id under us_uid instead of sc_id.
        HashMap params = ApiParams.buildActionParams("bottle.likeBottle");
        params.put("usid", (long) userId);
        params.put("us_uid", (long) usUid);

        HttpClient.post(params, new ResponseParser<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> result, int code, int subCode, Object extra) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Bottle likes notify on every success callback without inspecting result.data,
                // unlike the comment praise methods.
                for (CommentListener listener : getListeners(CommentManager.this)) {
                    listener.onBottleLiked(userId, usUid, true);
                }
            }

            @Override
            public void onError(int errorCode, int subCode, Object extra, String errorMsg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                for (CommentListener listener : getListeners(CommentManager.this)) {
                    listener.onBottleLiked(userId, usUid, false);
                }
            }
        });
    }

    /**
     * 取消点赞漂流瓶
     */
    public final void unlikeBottle(final int userId, final int usUid) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        HashMap params = ApiParams.buildActionParams("bottle.unlikeBottle");
        params.put("usid", (long) userId);
        params.put("us_uid", (long) usUid);

        HttpClient.post(params, new ResponseParser<ApiResponse<Object>>() {
            @Override
            public void onSuccess(final ApiResponse<Object> result, int code, int subCode, Object extra) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Success and error both notify onBottleUnliked with the original ids and differ
                // only in the flag.
                for (CommentManager.CommentListener commentListener : CommentManager.getListeners(CommentManager.this)) {
                    commentListener.onBottleUnliked(userId, usUid, true);
                }
            }

            @Override
            public void onError(
                int errorCode,
                int subCode,
                Object extra,
                String errorMsg
            ) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                for (CommentListener listener : getListeners(CommentManager.this)) {
                    listener.onBottleUnliked(userId, usUid, false);
                }
            }
        });
    }

    /**
     * One callback per action result. Each registered listener is called once per event and must
     * accept a null comment in onCommentAdded when success is false.
     */
    public interface CommentListener {

        public abstract void onBottleLiked(int userId, int usUid, boolean success);

        public abstract void onBottleUnliked(int userId, int usUid, boolean success);

        /**
         * The argument order differs here: the success flag comes first, while the other callbacks
         * take it last.
         */
        public abstract void onCommentAdded(boolean success, int userId, ChatComment comment);

        public abstract void onCommentDeleted(int userId, int scId, boolean success);

        public abstract void onCommentPraised(int userId, int scId, boolean success);

        public abstract void onCommentUnpraised(int userId, int scId, boolean success);
    }
}

/*
 * Captures who is commenting on what. When called with the comment text and a flag, it either
 * hands the text to WordFilter together with an AddCommentAction that sends it, or reports an
 * immediate failure to the manager's listeners.
 */
package app.comment;

import app.common.ReadTracker;

import kotlin.jvm.functions.Function2;
import unnamed.WordFilter;

/**
 * 表示待发送的评论数据
 */
public final class PendingComment implements Function2 {

    // 添加评论的数据参数
    public final CommentManager manager;
    public final int userId;
    public final int scId;
    /**
     * toUserId becomes the touid request parameter when the comment is sent.
     */
    public final int toUserId;

    public PendingComment(final CommentManager manager, final int userId, final int scId, final int toUserId) {
        this.manager = manager;
        this.userId = userId;
        this.scId = scId;
        this.toUserId = toUserId;
    }

    /**
     * 标志为 false 时交由 UserInfoLoader 处理内容后发送评论，否则通知监听器添加失败
     */
    @Override
    public final Object invoke(Object contentArg, Object flagArg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String content = (String) contentArg;
        // A null flag throws NullPointerException when unboxed in the condition below, and a
        // non-Boolean throws ClassCastException here.
        Boolean mustVerify = (Boolean) flagArg;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!mustVerify) {
            // The new AddCommentAction reads this object's ids and manager only later, when it is
            // invoked.
            WordFilter.fetchSensitiveWords(content, new AddCommentAction(this));
        } else {
            // 通知监听器添加失败
            for (CommentManager.CommentListener listener : CommentManager.getListeners(manager)) {
                // No request is made in this branch; listeners get false with a null comment.
                listener.onCommentAdded(false, userId, null);
            }
        }
        return null;
    }
}

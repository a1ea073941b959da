/*
 * Sends one new comment to the server and reports the outcome to listeners. A PendingComment
 * supplies the user, target and recipient ids and the owning CommentManager. invoke takes the
 * comment text as its first argument and posts a "comment.addComment" request through HttpClient.
 * The response parser then passes the result to a copy of that manager's listeners and shows a
 * toast.
 */
package app.comment;

import com.ysl.talk.R;

import java.util.HashMap;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.ChatComment;
import kotlin.jvm.functions.Function2;
import unnamed.ToastUtil;

/**
 * 发送待发表评论的回调
 */
public final class AddCommentAction implements Function2 {

    // 待发送的数据
    public final PendingComment request;

    /**
     * request is not null-checked here; a null value fails with NullPointerException once invoke
     * reads its fields.
     */
    public AddCommentAction(final PendingComment request) {
        this.request = request;
    }

    /**
     * 发送添加评论请求
     */
    @Override
    public final Object invoke(Object contentArg, Object flagArg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The first argument must be a String or null, otherwise the cast throws
        // ClassCastException; the second argument, flagArg, is never read.
        String content = (String) contentArg;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // 构建添加评论参数
        HashMap params = ApiParams.buildActionParams("comment.addComment");
        // Each int id is widened to long and boxed, so the map holds Long values rather than
        // Integer under usid, sc_id and touid.
        params.put("usid", (long) request.userId);
        params.put("sc_id", (long) request.scId);
        params.put("content", content);
        params.put("touid", (long) request.toUserId);

        // 发送请求添加评论
        HttpClient.post(
            params,
            new ResponseParser<ApiResponse<ChatComment>>() {
                @Override
                public void onSuccess(
                    final ApiResponse<ChatComment> response,
                    int code,
                    int subCode,
                    Object extra
                ) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // 评论添加成功，通知监听器
                    for (CommentManager.CommentListener commentListener :
                        CommentManager.getListeners(request.manager)) {
                        // On success every listener gets true, the sender's userId and
                        // response.data passed through unchecked as the new comment.
                        commentListener.onCommentAdded(true, request.userId, response.data);
                    }
                    ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.kb));
                }

                @Override
                public void onError(
                    int errorCode,
                    int subCode,
                    Object extra,
                    String errorMsg
                ) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    for (CommentManager.CommentListener commentListener :
                        CommentManager.getListeners(request.manager)) {
                        // On failure listeners get false and a null comment, so they must not
                        // dereference it; a failure toast from string resource k_ follows.
                        commentListener.onCommentAdded(false, request.userId, null);
                    }
                    ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.k_));
                }
            }
        );
        // Always returns null; callers learn the outcome only through the listener callbacks.
        return null;
    }
}

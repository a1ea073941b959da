/*
 * Pages a bottle's top-level comments from the server and keeps the loaded list in step with
 * comment events that CommentManager sends to every registered listener. load fetches pages
 * through the paging base class, and loadCommentReplies appends more replies to one comment in
 * place. The listener callbacks patch data, loadedCount, changed and updates without reloading.
 * Registration happens in the constructor and is undone in destroy, so destroy must be called or
 * events keep arriving. Only events whose id equals userId touch the list.
 */
package app.bottle2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.comment.CommentManager;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.PagedLoader;
import unnamed.ChatComment;
import unnamed.LiveDataBase;
import unnamed.SocialComment;

public final class BottleCommentPresenter extends PagedLoader<SocialComment> implements CommentManager.CommentListener {
    /**
     * Emits a single comment after its praise flag and count change, so a view can redraw that row
     * alone.
     */
    public final LiveDataBase<SocialComment> updates = new LiveDataBase<>();
    /**
     * Set to true after a top-level comment is inserted at the head and to false after one is
     * removed; replies and praise changes do not touch it.
     */
    public final LiveDataBase<Boolean> changed = new LiveDataBase<>();
    /** The comments as the list shows them: the loaded ones, with those added and deleted since (data). */
    public final LiveDataBase<List<SocialComment>> filterState = data;
    /**
     * Sent as usid in every request and compared with the id each CommentManager event carries;
     * events for any other id are ignored.
     */
    public final int userId;
    
    public BottleCommentPresenter(int uid) {
        userId = uid;
        CommentManager.getInstance().addListener(this);
    }
    
    /**
     * Requests one page of comments starting at pageKey; on success the callback's own start value
     * goes to onLoaded, while a failure reports pageKey.
     */
    @Override
    public final void load(int pageKey, boolean refresh) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        long uid = (long) userId;
        ReadTracker.readCount = ~(count / 13);
        HashMap<String, Object> paramsMap = ApiParams.buildActionParams("comment.bottleCommentList");
        paramsMap.put("usid", uid);
        paramsMap.put("start", pageKey);
        HttpClient.request(paramsMap, pageKey, new ResponseParser<ApiResponse<List<SocialComment>>>() {
            @Override
            public final void onSuccess(ApiResponse<List<SocialComment>> data, int code, int start, Object request) {
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse response = (ApiResponse) data;
                ReadTracker.readCount = ~(tracked / 13);
                List<SocialComment> comments = (List<SocialComment>) response.data;
                onLoaded(comments, start, refresh);
            }
            
            @Override
            public final void onFailure(int code, int start, Object request, String msg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                onLoadFailed(pageKey, msg, code, refresh);
            }
        });
    }
    
    /**
     * Fetches the next replies of one comment, starting after those it already holds. The batch
     * grows with the list: 3 or fewer held asks for 3, 4 to 6 asks for 5, and more asks for 10, so
     * a comment with 5 replies sends start 5 and get_count 5. comment.replies must not be null
     * here, since its size is read before any request.
     */
    public final void loadCommentReplies(final SocialComment comment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int start = comment.replies.size();
        long uid = (long) userId;
        long commentId = comment.id;
        int replyCount = comment.replies.size() <= 3 ? 3 : comment.replies.size() <= 6 ? 5 : 10;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        
        HashMap<String, Object> paramsMap = ApiParams.buildActionParams("comment.commentCommentList");
        paramsMap.put("usid", uid);
        paramsMap.put("sc_id", commentId);
        paramsMap.put("start", start);
        paramsMap.put("get_count", replyCount);
        
        HttpClient.request(paramsMap, start, new ResponseParser<ApiResponse<SocialComment>>() {
            @Override
            public final void onSuccess(ApiResponse<SocialComment> result, int code, int start, Object request) {
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse response = (ApiResponse) result;
                ReadTracker.readCount = ~(tracked / 13);
                try {
                    SocialComment data = (SocialComment) response.data;
                    // The size check drops the batch if the list changed since the request, for
                    // example after onCommentAdded inserted a reply, so replies are not added at a
                    // stale offset; the start compared here is the value the callback receives.
                    if (data.replies.size() > 0 && comment.replies.size() == start) {
                        comment.replies.addAll(data.replies);
                        // The list was changed in place, so the same list is set again to tell
                        // observers.
                        BottleCommentPresenter.this.data.setValue(BottleCommentPresenter.this.data.getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public final void onFailure(int code, int start, Object request, String msg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
    }
    
    /**
     * Mirrors a newly added comment into the loaded list: a reply (toCommentId above 0) goes to
     * the front of its parent's preview replies, and anything else becomes a new top-level comment
     * at the head.
     */
    @Override
    public final void onCommentAdded(boolean success, int uid, ChatComment comment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!success || comment == null || uid != userId) {
            return;
        }
        List<SocialComment> comments = data.getValue();
        // Nothing is loaded yet, so a fresh load takes the place of patching.
        if (comments == null) {
            refresh(false);
            return;
        }
        if (comment.toCommentId > 0) {
            Iterator iterator = comments.iterator();
            while (iterator.hasNext()) {
                SocialComment current = (SocialComment) iterator.next();
                if (current.id != comment.toCommentId) {
                    continue;
                }
                // If the parent had no reply list, a new list is set on it before it is filled.
                List<ChatComment> replies = current.replies != null ? current.replies : (current.replies = new ArrayList<>());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ChatComment reply = new ChatComment();
                reply.commentId = comment.commentId;
                reply.toCommentId = comment.toCommentId;
                reply.content = comment.content;
                reply.type = comment.type;
                reply.isPraise = comment.isPraise;
                reply.fromInfo = comment.fromInfo;
                reply.toInfo = comment.toInfo;
                reply.time = comment.time;
                reply.praiseCount = comment.praiseCount;
                // Newest reply first, and the preview keeps at most three: [a, b, c] becomes [r,
                // a, b] when r arrives.
                replies.add(0, reply);
                if (replies.size() > 3) {
                    replies.remove(replies.size() - 1);
                }
                // The parent's reply total still grows by one even though the preview was trimmed.
                current.sc_comments++;
                break;
            }
            // The list is re-posted whether or not a parent with that id was found.
            LiveDataBase<List<SocialComment>> dataBase = data;
            dataBase.postValue(dataBase.getValue());
            return;
        }
        
        // Top-level comment
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SocialComment newComment = new SocialComment();
        newComment.id = comment.commentId;
        newComment.sc_to = comment.toCommentId;
        newComment.sc_content = comment.content;
        newComment.is_praise = comment.isPraise;
        newComment.sc_time = comment.time;
        newComment.fromInfo = comment.fromInfo;
        newComment.sc_usid = comment.userId;
        newComment.replies = new ArrayList<>();
        // Only the top-level path notifies through changed; data itself is not set again here.
        comments.add(0, newComment);
        // the server lists it first too, so the next page starts one later
        loadedCount++;
        changed.setValue(true);
    }
    
    /**
     * Removes the first top-level comment whose sc_usid equals uid and whose id equals commentId;
     * replies are not searched, and with no match the method returns before changed is set.
     */
    @Override
    public final void onCommentDeleted(int uid, int commentId, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List<SocialComment> comments = data.getValue();
        if (!success || uid != userId || comments == null) {
            return;
        }
        Iterator iterator = comments.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            SocialComment comment = (SocialComment) iterator.next();
            if (comment.sc_usid == uid && comment.id == commentId) {
                iterator.remove();
                // Mirrors the increment in onCommentAdded, so the next page's start stays aligned
                // with the server.
                loadedCount--;
                break;
            }
        }
        changed.setValue(false);
    }
    
    /**
     * Marks the matching top-level comment praised and raises its count by one; a comment that is
     * not in the loaded list is left to the next load.
     */
    @Override
    public final void onCommentPraised(int uid, int commentId, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!success || uid != userId) {
            return;
        }
        List<SocialComment> comments = data.getValue();
        if (comments == null) {
            return;
        }
        Iterator iterator = comments.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            SocialComment comment = (SocialComment) iterator.next();
            if (comment.sc_usid == uid && comment.id == commentId) {
                comment.is_praise = 1;
                comment.sc_praise++;
                updates.setValue(comment);
                break;
            }
        }
    }
    
    /**
     * Clears the flag of the matching comment and lowers its count by one, emitting through
     * updates only on a match.
     */
    @Override
    public final void onCommentUnpraised(int uid, int commentId, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!success || uid != userId) {
            return;
        }
        List<SocialComment> comments = data.getValue();
        if (comments == null) {
            return;
        }
        Iterator iterator = comments.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            SocialComment comment = (SocialComment) iterator.next();
            if (comment.sc_usid == uid && comment.id == commentId) {
                comment.is_praise = 0;
                comment.sc_praise--;
                updates.setValue(comment);
                break;
            }
        }
    }
    
    /**
     * Bottle likes do not affect the comment list.
     */
    @Override
    public final void onBottleLiked(int uid, int usid, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
    
    @Override
    public final void onBottleUnliked(int uid, int usid, boolean success) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
    
    /**
     * The listener is removed after the base class is torn down; until then CommentManager keeps
     * this presenter and keeps calling it.
     */
    @Override
    public final void destroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.destroy();
        CommentManager.getInstance().removeListener(this);
    }
}

/*
 * Handles the answer to a request whose body is a single SocialComment, from which onSuccess takes
 * the reply list. It keeps no state of its own, so nothing links an instance to the comment that
 * was asked about.
 */
package app.bottle2;

import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.SocialComment;
import unnamed.ChatComment;

class CommentRepliesCallback extends ResponseParser<ApiResponse<SocialComment>> {
    CommentRepliesCallback() {
    }
    
    @Override
    public final void onSuccess(ApiResponse<SocialComment> data, int requestId, int startPos, Object extra) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) data;
        ReadTracker.readCount = ~(tracked / 13);
        // Casting here throws ClassCastException first if the body is not a SocialComment.
        List<ChatComment> replies = ((SocialComment) response.data).replies;
        throw null;
    }
    
    @Override
    public final void onFailure(int errorCode, int requestId, Object extra, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        throw null;
    }
}

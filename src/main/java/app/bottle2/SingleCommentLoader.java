/*
 * Requests one page of comments for the song in user, sending its usid and the page as start, and
 * hands the reply to SingleCommentCallback with isRefresh.
 */
package app.bottle2;

import java.util.HashMap;

import app.core.HttpClient;

/**
 * Comment loader for a SongRoomInfo, keyed by its usid.
 */
public final class SingleCommentLoader extends unnamed.BaseEventListener {

    public unnamed.SongRoomInfo user;

    @Override
    public final void loadDatas(int page, boolean isRefresh) {
        // user must be set before loading; a null user fails here.
        String usid = String.valueOf(user.getUsid());
        HashMap<String, Object> carrier = unnamed.ApiParams.buildActionParams("comment.get17SingListNew");
        carrier.put("usid", usid);
        carrier.put("start", page);
        HttpClient.request(carrier, page, new SingleCommentCallback(this, isRefresh));
    }

}

/*
 * Loads the songs posted under one topic id, page by page, through TopicSongCallback.
 */
package app.moment3;

import java.util.HashMap;

import app.core.HttpClient;

import unnamed.ApiParams;
import unnamed.PagedLoader;
import unnamed.SongRoomInfo;

/** 话题下的歌曲分页加载器，显示指定话题的歌曲列表。 */
public final class TopicSongLoader extends PagedLoader<SongRoomInfo> {
    public final int topicId;

    public TopicSongLoader(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public final void load(int pageIndex, boolean refresh) {
        HashMap<String, Object> params = ApiParams.buildActionParams("feedTopic.newUsong");
        params.put("tpid", topicId);
        // The page offset goes both in the params and as the request start that the callback
        // receives back.
        params.put("start", pageIndex);
        HttpClient.request(params, pageIndex, new TopicSongCallback(this, refresh, pageIndex));
    }
}

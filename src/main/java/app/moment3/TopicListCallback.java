/*
 * Delivers one page of topics to TopicListLoader: the items go to onLoaded on success, and the
 * error goes to onLoadFailed on failure. pageIndex and refresh are saved from the load call that
 * created this callback.
 */
package app.moment3;

import java.util.List;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.TopicInfo;
import unnamed.TopicPage;

/** 话题列表回调：成功时取 getData().items 回调 owner.onLoaded(items, pageIndex, refresh)；
 *  失败则 onLoadFailed(serviceCode, msg, code, refresh)。 */
class TopicListCallback extends ResponseParser<ApiResponse<TopicPage>> {
    public final boolean refresh;
    public final int pageIndex;
    public final TopicListLoader owner;

    public TopicListCallback(TopicListLoader owner, boolean refresh, int pageIndex) {
        this.owner = owner;
        this.refresh = refresh;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onSuccess(ApiResponse<TopicPage> response, int serviceCode, int start, Object userData) {
        // getData() is not checked for null before items is read.
        List<TopicInfo> list = response.getData().items;
        owner.onLoaded(list, pageIndex, refresh);
    }

    @Override
    public final void onFailure(int httpCode, int serviceCode, Object rawData, String message) {
        // Passes the service code where TopicSongCallback passes the page index.
        owner.onLoadFailed(serviceCode, message, httpCode, refresh);
    }
}

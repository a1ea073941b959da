/*
 * Delivers one page of a topic's songs to TopicSongLoader, or reports a failure to it.
 */
package app.moment3;

import java.util.List;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.SongRoomInfo;
import unnamed.MomentPage;

/** 话题歌曲列表回调：成功时取 data.items 回调 owner.onLoaded(list, start, refresh)；
 *  失败则 onLoadFailed(pageIndex, msg, code, refresh)。 */
class TopicSongCallback extends ResponseParser<ApiResponse<MomentPage>> {
    public final int pageIndex;
    public final boolean refresh;
    public final TopicSongLoader owner;

    public TopicSongCallback(TopicSongLoader owner, boolean refresh, int pageIndex) {
        this.owner = owner;
        this.refresh = refresh;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onSuccess(ApiResponse<MomentPage> response, int serviceCode, int start, Object userData) {
        // A response that is unsuccessful or has no data reaches neither onLoaded nor
        // onLoadFailed, so the loader hears nothing about that page.
        if (response.isSuccess() && response.data != null) {
            List<SongRoomInfo> list = response.data.items;
            // Passes the start reported by HttpClient rather than the saved pageIndex.
            owner.onLoaded(list, start, refresh);
        }
    }

    @Override
    public final void onFailure(int httpCode, int serviceCode, Object rawData, String message) {
        owner.onLoadFailed(pageIndex, message, httpCode, refresh);
    }
}

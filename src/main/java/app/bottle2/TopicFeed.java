/*
 * Loads topic pages for a list holder, and separately fetches a public song text into topicId.
 * Pages are requested by offset: nextPage adds the count of items just received to page. Each
 * response goes to onLoaded, and each failure goes to onError, both with the same isRefresh.
 * loadPublicSongTopic sends type and topic_id, stores a non-null text in topicId, and drops
 * errors.
 */
package app.bottle2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;
import app.core.ResponseParser;

/**
 * Topic list loader that can also fetch the public song text.
 */
public final class TopicFeed extends unnamed.BaseListHolder<unnamed.TopicInfo> {

    public final unnamed.LiveDataBase<unnamed.TopicInfo> topics = new unnamed.LiveDataBase<>();

    public final unnamed.LiveDataBase<String> topicId = new unnamed.LiveDataBase<>();

    public final unnamed.LiveDataBase<unnamed.TopicInfo> getTopics() {
        return topics;
    }

    public final void loadPublicSongTopic(String type, String extra) {
        HashMap<String, Object> carrier = unnamed.ApiParams.buildActionParams("moment.getPublicSongTxt");
        carrier.put("type", type);
        carrier.put("topic_id", extra);
        HttpClient.post(carrier, new ResponseParser<unnamed.ApiResponse<unnamed.TextPayload>>() {
            @Override
            public void onResponse(unnamed.ApiResponse<unnamed.TextPayload> resp, int status, int why, Object tag) {
                if (resp != null && resp.data != null && resp.data.text != null) {
                    // Only a reply that carries data and a non-null text changes topicId, so an
                    // empty reply keeps the previous value.
                    topicId.setValue(resp.data.text);
                }
            }

            @Override
            public void onError(int errorCode, int errorMsg, Object why, String message) {
                // errors are ignored
            }
        });
    }

    /** Topics are asked by start, the offset of the next one (as TopicListLoader asks). */
    @Override
    public int nextPage(List<unnamed.TopicInfo> items) {
        // For example, a start of 20 with 10 items received asks next for start 30.
        return page + items.size();
    }

    @Override
    public final void loadDatas(int page, boolean isRefresh) {
        HttpClient.request(unnamed.ResultKt.topicPageRequest(page, 1), page, new ResponseParser<unnamed.ApiResponse<unnamed.TopicPage>>() {
            @Override
            public void onResponse(unnamed.ApiResponse<unnamed.TopicPage> resp, int status, int httpStatus, Object tag) {
                // A null response returns without calling onLoaded or onError, so no result is
                // reported for that page.
                if (resp == null) {
                    return;
                }
                // A reply without data or items still reaches onLoaded, as an empty list.
                List<unnamed.TopicInfo> list = new ArrayList<>();
                if (resp != null && resp.data != null && resp.data.items != null) {
                    list = resp.data.items;
                }
                // The third callback argument goes to onLoaded as its status.
                onLoaded(list, httpStatus, isRefresh);
            }

            @Override
            public void onError(int errorCode, int httpStatus, Object why, String message) {
                TopicFeed.this.onError(httpStatus, message, errorCode, isRefresh);
            }
        });
    }
}

/*
 * Loads the topic list page by page, with each answer routed through TopicListCallback.
 */
package app.moment3;

import java.util.HashMap;

import app.core.HttpClient;

import unnamed.PagedLoader;
import unnamed.ResultKt;
import unnamed.TopicInfo;

/** 话题分页加载器，分页参数由 ResultKt.createPageParams 生成。 */
public final class TopicListLoader extends PagedLoader<TopicInfo> {
    @Override
    public final void load(int page, boolean refresh) {
        HashMap<String, Object> params = ResultKt.createPageParams(page, 0);
        // page is sent both as the request start and to the callback.
        HttpClient.request(params, page, new TopicListCallback(this, refresh, page));
    }
}

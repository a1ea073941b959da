/*
 * Loads a category's list page by page for the current room and hands each page to the view.
 * loadedCount is both the next request's start and the test that drops late answers.
 */
package app.moment3;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.AccountUtil;
import unnamed.ApiResponse;
import unnamed.BasePresenter;
import unnamed.ListUpdateListener;
import unnamed.LoadListener;
import unnamed.SongPage;
import unnamed.UrlConfig;

import app.radio.RadioRoomPresenter;

/** 分页加载器，按 categoryId 和当前房间 rid 分页请求列表并交给视图。 */
public final class PagedSongLoader extends BasePresenter implements LoadListener {

    public int loadedCount = 0;
    public final int categoryId;

    public PagedSongLoader(int categoryId){
        this.categoryId = categoryId;
    }

    @Override
    public final void load(boolean refresh) {
        // A false refresh restarts from row 0, and a true one continues from the rows already
        // loaded.
        if(!refresh){
            loadedCount = 0;
        }
        if(loadedCount == 0){
            ((ListUpdateListener) view).showLoading();
        }
        // Kept because onFailure gets no start offset to compare.
        final int requestStart = loadedCount;
        HashMap<String, Object> p = AccountUtil.buildPageParams(categoryId, loadedCount);
        p.put("rid", RadioRoomPresenter.getPresenter().getRoomId());
        HttpClient.requestPageUrl(UrlConfig.indexUrl, p, loadedCount, new ResponseParser<ApiResponse<SongPage>>() {
            @Override
            public final void onSuccess(ApiResponse<SongPage> t, int serviceCode, int start, Object userData) {
                // An answer for an older start is ignored, so a restart made while a request was
                // in flight is not undone.
                if (loadedCount == start) {
                    ((ListUpdateListener) view).hideLoading();
                    // Advances the offset by the page size, for example 0 to 15, so the next call
                    // asks from row 15.
                    loadedCount += t.data.items.size();
                    ((ListUpdateListener) view).onDataUpdated(new ArrayList<>(t.data.items), t.data.total);
                }
            }

            @Override
            public final void onFailure(int httpCode, int serviceCode, Object rawData, String message) {
                if (loadedCount == requestStart) {
                    ((ListUpdateListener) view).showError(message);
                }
            }
        });
    }
}

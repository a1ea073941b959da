/*
 * Loads a paged ranking with a GET to the index URL, with parameters built by
 * MiscUtils.buildCoinFlowRankRequest from pageSize and the start offset. The callback ignores
 * replies whose tag differs from the start this call sent. On a match it hides loading and
 * advances loadedCount. On the first page it shows up to three leading entries via showTopList,
 * then passes the rest with the response's others field to onDataUpdated. Failures for the current
 * start hide loading and show an empty error.
 */
package app.room5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.ReadTracker;

import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.MiscUtils;
import unnamed.BasePresenter;
import unnamed.RankItem;
import unnamed.RankLoader;
import unnamed.ListUpdateListener;
import unnamed.TopListResponse;
import unnamed.UrlConfig;

/**
 * 房间排行榜数据请求
 */

public final class TopListPresenter extends BasePresenter
        implements RankLoader {

    /**
     * Start plus the size of the last accepted page; it becomes the next start when loadDatas gets
     * true.
     */
    public int loadedCount = 0;
    public final int pageSize;

    public TopListPresenter(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public final void loadDatas(boolean refresh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Example: after a first page of 20 entries, loadedCount is 20, so loadDatas(true)
        // requests from 20 and loadDatas(false) requests from 0.
        final int requestStart = refresh ? loadedCount : 0;
        HashMap params = MiscUtils.buildCoinFlowRankRequest(pageSize, requestStart);
        HttpClient.get(UrlConfig.indexUrl, params, requestStart, new ResponseParser<ApiResponse<TopListResponse>>() {
            @Override
            public final void onResponse(ApiResponse<TopListResponse> response, int code,
                                         int reqStart, Object msg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse<TopListResponse> result = response;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (requestStart == reqStart) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ((ListUpdateListener) view).hideLoading();
                    loadedCount = reqStart + result.data.entries.size();
                    // The copy lets removeAll run without touching entries, which topList may be a
                    // subList view of.
                    ArrayList<RankItem> dataList = new ArrayList<>(result.data.entries);
                    if (reqStart == 0) {
                        List<RankItem> topList = result.data.entries.size() > 3 ? result.data.entries.subList(0, 3) : result.data.entries;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ((ListUpdateListener) view).showTopList(topList);
                        dataList.removeAll(topList);
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ((ListUpdateListener) view).onDataUpdated(dataList, result.data.others);
                }
            }

            @Override
            public final void onFailure(int code, int reqStart, Object msg, String error) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Failures use the same tag check as successes, so a failure for another start
                // leaves the view untouched.
                if (requestStart == reqStart) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ((ListUpdateListener) view).hideLoading();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ((ListUpdateListener) view).showError("");
                }
            }
        });
    }
}

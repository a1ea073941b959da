/*
 * Loads the moment feed page by page into the loader's data and tells the view how each page went.
 * load builds the request for the feed type and sends it with FeedPageCallback, and for the
 * recommend feed it may also send a history check. The answer goes back through onLoaded.
 * loadedCount counts the rows shown so far and is both the next page's start and the test for
 * stale answers. pendingMoment carries a new-user card between HistoryCheckCallback,
 * FeedPageCallback and onLoaded.
 */
package app.moment3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

import app.common.RcApplication;

import unnamed.ApiParams;
import unnamed.FeedListView;
import unnamed.LiveDataBase;
import unnamed.PageStateListener;
import unnamed.PagedLoader;
import unnamed.RefreshListFragment;
import unnamed.SongRoomInfo;
import unnamed.ToastUtil;

import com.ysl.talk.R;

/** 动态分页加载器，按类型加载动态列表，支持多类 Tab。 */
public final class MomentFeedLoader extends PagedLoader<SongRoomInfo> {
    // === 状态 ===
    public final int feedType;
    /**
     * Paging cursors that FeedPageCallback copies from each answer and load sends back with the
     * next page; both are reset when a load starts at offset 0.
     */
    public int nextNormalIndex;
    public int nextPriorityIndex;
    /**
     * The new-user card waiting for a list; whichever of the three users inserts it sets this back
     * to null.
     */
    public SongRoomInfo pendingMoment;
    public final int topicId;

    public MomentFeedLoader(int param, int topicId) {
        this.feedType = param;
        this.topicId = topicId;
    }

    @Override
    public final void load(int type, boolean refresh) {
        // type is the start offset, and 0 means the first page.
        if (type == 0) {
            nextNormalIndex = 0;
            nextPriorityIndex = 0;
        }
        int normal = nextNormalIndex;
        int priority = nextPriorityIndex;
        HashMap<String, Object> params = ApiParams.buildActionParams("moment.recomV3");
        params.put("start", type);
        params.put("page", type);
        params.put("next_normal_index", normal);
        params.put("next_priority_index", priority);

        // Only a later page with rows already shown gets the last row's usid; only the follow feed
        // (222) sends it.
        int lastUsid = 0;
        List<SongRoomInfo> items = data.getValue();
        if (type > 0 && items != null && items.size() > 0) {
            lastUsid = items.get(items.size() - 1).getUsid();
        }
        // Feeds 222, 333 and 444 replace params, so they drop the cursors. Feed 111, and any other
        // value, keeps the moment.recomV3 request.
        switch (feedType) {
            case 111: // 推荐
                // Feed 111 sends the history check only on loads that are not refreshes, clearing
                // any old card first.
                if (!refresh) {
                    pendingMoment = null;
                    HttpClient.request(ApiParams.buildActionParams("moment.hasHistory"), new HistoryCheckCallback(this));
                }
                break;
            case 222: // 关注
                params = ApiParams.buildActionParams("moment.follow");
                if (lastUsid != 0) {
                    params.put("last_usid", lastUsid);
                }
                break;
            case 333: // 歌曲
                params = ApiParams.buildActionParams("moment.song");
                params.put("start", type);
                break;
            case 444: // 话题
                params = ApiParams.buildActionParams("moment.topic");
                params.put("start", type);
                params.put("tpid", topicId);
                break;
        }

        // type goes in as the request start, so the callback's start and tabType both equal it.
        HttpClient.request(params, type, new FeedPageCallback(this, refresh, type));
    }

    @Override
    public final void onLoaded(List<SongRoomInfo> t, int type, boolean refresh) {
        // An answer whose start is not the current row count is stale and is dropped.
        if (loadedCount != type) {
            return;
        }
        LiveDataBase<List<SongRoomInfo>> liveData = data;
        List<SongRoomInfo> list = liveData.getValue();
        if (t != null && !t.isEmpty()) {
            // Locks the monitor that HistoryCheckCallback holds while it adds its card to this list
            // off the main thread.
            synchronized (data) {
                // Example: a 20-row first page moves loadedCount from 0 to 20, so only an answer
                // with start 20 is taken next.
                loadedCount += t.size();
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (type == 0) {
                    list.clear();
                }
                list.addAll(t);
                // A new user's card that HistoryCheckCallback kept after this page was read goes in
                // at row 10 (or last), as FeedPageCallback puts it.
                if (pendingMoment != null) {
                    // Math.min keeps the index in range: with 6 rows the card goes last at index
                    // 6, and with 30 rows it goes at 10.
                    list.add(Math.min(10, list.size()), pendingMoment);
                    pendingMoment = null;
                }
                liveData.setValue(list);
            }
            ((PageStateListener) view).finishLoading();
        } else if (refresh) {
            ((FeedListView) view).showEmpty();
        } else {
            // An empty first page that is not a refresh shows a toast only when the fragment is
            // visible and the feed is recommend or topic; the error state is shown in every case.
            if (type == 0 && ((RefreshListFragment) view).isVisibleToUser()) {
                if (feedType == 111 || feedType == 444) {
                    ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5l));
                }
            }
            ((FeedListView) view).showError();
        }
    }

}

/*
 * Turns one page of the moment feed into the list MomentFeedLoader shows, then hands it to the
 * loader's onLoaded or onLoadFailed. parse does the list work: for the page the loader expects
 * next, it drops rows already shown on later refresh pages, or puts in the new-user card kept in
 * the loader's pendingMoment. It also stores the server's two paging cursors on the loader. It
 * shares owner.data's monitor with HistoryCheckCallback and onLoaded, so the card is inserted only
 * once.
 */
package app.moment3;

import java.util.ArrayList;
import java.util.List;

import app.core.ResponseParser;

import org.json.JSONException;

import unnamed.ApiResponse;
import okhttp3.Response;
import unnamed.MomentPage;
import unnamed.SongRoomInfo;

/** 动态页面回调：解析 ApiResponse<MomentPage>，
 *  取 items；refresh 且非首页时去掉列表中已有的条目，否则如存在 pendingMoment 则插入到下标 10 处（不足 10 条时追加到末尾），
 *  记录 next_normal_index 和 next_priority_index。成功/失败均通知 Loader。 */
class FeedPageCallback extends ResponseParser<ApiResponse<MomentPage>> {
    /**
     * Holds the start offset (rows already loaded) that MomentFeedLoader.load passed as its type,
     * not a tab number; parse compares it with owner.loadedCount.
     */
    public final int tabType;
    public final boolean refresh;
    public final MomentFeedLoader owner;

    public FeedPageCallback(MomentFeedLoader owner, boolean refresh, int tabType) {
        this.owner = owner;
        this.refresh = refresh;
        this.tabType = tabType;
    }

    @Override
    public final void onSuccess(ApiResponse<MomentPage> response, int serviceCode, int start, Object userData) {
        // A missing data body becomes an empty list, which onLoaded shows as empty on a refresh or
        // as an error otherwise.
        List<SongRoomInfo> list = response.data == null ? new ArrayList<SongRoomInfo>()
                : response.data.getItems();
        owner.onLoaded(list, start, refresh);
    }

    @Override
    public final void onFailure(int httpCode, int serviceCode, Object rawData, String message) {
        owner.onLoadFailed(tabType, message, httpCode, refresh);
    }

    @Override
    public final ApiResponse<MomentPage> parse(Response httpResponse) throws InterruptedException, JSONException {
        ApiResponse<MomentPage> response = super.parse(httpResponse);
        // Only an answer for the page the loader expects next changes the list or the cursors. An
        // answer for an older offset is returned untouched, and onLoaded ignores it too.
        if (tabType == owner.loadedCount) {

            if (response.isSuccess() && response.data != null && response.data.getItems() != null) {
                List<SongRoomInfo> list = response.data.getItems();
                // On a refresh past the first page, items already in the displayed list are
                // removed by equals, so re-fetched entries are not shown twice; a first page
                // (start 0) replaces the list, so it keeps them all, with their new counts.
                if (refresh && tabType > 0) {
                    List<SongRoomInfo> temp = new ArrayList<>();
                    List<SongRoomInfo> old = owner.data.getValue();
                    if (old != null && old.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (!old.contains(list.get(i))) {
                                temp.add(list.get(i));
                            }
                        }
                        list.clear();
                        list.addAll(temp);
                    }
                } else {
                    // Same monitor as HistoryCheckCallback and onLoaded, so reading and clearing
                    // pendingMoment cannot interleave with their reads and writes of it.
                    synchronized (owner.data) {
                        SongRoomInfo historyMoments = owner.pendingMoment;
                        // Cleared before insertion so onLoaded does not add the same card a second
                        // time.
                        owner.pendingMoment = null;
                        if (historyMoments != null) {
                            // For example, a 25-row page gets the card at index 10 and grows to 26
                            // rows, while a 7-row page gets it appended at index 7.
                            if (list.size() >= 10) {
                                list.add(10, historyMoments);
                            } else {
                                list.add(historyMoments);
                            }
                        }
                    }
                }
            }

            // The cursors are stored even when items is null; the next load sends them as
            // next_normal_index and next_priority_index.
            if (response.isSuccess() && response.data != null) {
                owner.nextNormalIndex = response.data.getNextNormalIndex();

                owner.nextPriorityIndex = response.data.getNextPriorityIndex();
            }
        }
        return response;
    }
}

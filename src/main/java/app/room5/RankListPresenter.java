/*
 * Loads a paged room ranking from the index URL and feeds it to the view through ItemListener.
 * loadDatas picks the server action from rankType and sends the paging start as the request tag.
 * Its callback ignores any reply whose tag differs from that start. For an accepted page that
 * begins at 0, up to three leading entries go to setItems and the rest go to insertItem.
 * loadedCount then advances so a later call can continue from it.
 */
package app.room5;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BasePresenter;
import unnamed.ItemListener;
import unnamed.JsonUtils;
import unnamed.LiveDataBase;
import unnamed.ParamsUtil;
import unnamed.RankLoader;
import unnamed.RankPageResponse;
import unnamed.UrlConfig;
import unnamed.UserInfo;

/**
 * 排行榜列表
 */

public final class RankListPresenter extends BasePresenter
        implements RankLoader {
    /**
     * Set to the start plus the size of the last accepted page, and used as the start offset when
     * loadDatas is called with true.
     */
    public int loadedCount = 0;
    public final int roomId;
    /**
     * A value of 1 selects the send-gift ranking action and any other value selects the charm
     * ranking; 3 also switches parsing to UserRankTypeToken.
     */
    public final int rankType;

    public RankListPresenter(int type, int roomId) {
        new LiveDataBase<>();
        this.roomId = roomId;
        this.rankType = type;
    }

    @Override
    public final void loadDatas(boolean refresh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With refresh true the request continues from loadedCount, otherwise it starts over at 0.
        // The value is final so the callback can compare replies against the start this call sent.
        final int requestStart = refresh ? loadedCount : 0;
        HashMap<String, Object> params;
        if (rankType == 1) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            params = ApiParams.buildActionParams("room.getSendGiftRank");
            ParamsUtil.putPaging(roomId, params, "type", requestStart, "start");
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            params = ApiParams.buildActionParams("room.getUserCharmRank");
            ParamsUtil.putPaging(roomId, params, "type", requestStart, "start");
        }
        HttpClient.post(UrlConfig.indexUrl, params, requestStart,
                new HttpClient.RequestCallback() {
                    @Override
                    public final void onResponse(Object response, int code, int tabId, Object msg) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        String result = (String) response;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // A reply tagged with a different start is dropped entirely, so it neither
                        // hides loading nor changes loadedCount.
                        if (requestStart == tabId) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ((ItemListener) view).hideLoading();
                            // A non-200 code shows an error with an empty message. A 200 reply
                            // that fails isSuccess with an empty message shows nothing beyond
                            // hiding the loader.
                            if (code == 200) {
                                // Both token classes describe the same
                                // ApiResponse<RankPageResponse<UserInfo>> type, so the two
                                // branches then run identical handling.
                                if (rankType == 3) {
                                    ApiResponse<RankPageResponse<UserInfo>> listResponse = (ApiResponse<RankPageResponse<UserInfo>>) JsonUtils.parseJsonType(result, new UserRankTypeToken().getType());
                                    if (listResponse != null && listResponse.isSuccess()) {
                                        // Example: a page at start 20 with 15 entries sets
                                        // loadedCount to 35.
                                        loadedCount = tabId + listResponse.data.entries.size();
                                        List<UserInfo> datas = new ArrayList<>(listResponse.data.entries);
                                        if (tabId == 0) {
                                            // On a first page with 10 entries, entries 0 to 2 go
                                            // to setItems and the other 7 go to insertItem; with 3
                                            // or fewer entries, all of them go to setItems and
                                            // insertItem gets an empty list.
                                            List<UserInfo> topList = listResponse.data.entries.size() > 3 ? listResponse.data.entries.subList(0, 3) : listResponse.data.entries;
                                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                            ((ItemListener) view).setItems(topList);
                                            // datas is a separate copy, so removeAll does not
                                            // change entries, which topList may be a subList view
                                            // of; removeAll drops every element equal to a top
                                            // entry.
                                            datas.removeAll(topList);
                                        }
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ((ItemListener) view).insertItem(datas, listResponse.data.self, tabId);
                                    } else if (listResponse != null && !TextUtils.isEmpty(listResponse.getMessage())) {
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ((ItemListener) view).showError(listResponse.getMessage());
                                    }
                                } else {
                                    ApiResponse<RankPageResponse<UserInfo>> listResponse = (ApiResponse<RankPageResponse<UserInfo>>) JsonUtils.parseJsonType(result, new RoomRankTypeToken().getType());
                                    if (listResponse != null && listResponse.isSuccess()) {
                                        loadedCount = tabId + listResponse.data.entries.size();
                                        List<UserInfo> datas = new ArrayList<>(listResponse.data.entries);
                                        if (tabId == 0) {
                                            List<UserInfo> topList = listResponse.data.entries.size() > 3 ? listResponse.data.entries.subList(0, 3) : listResponse.data.entries;
                                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                            ((ItemListener) view).setItems(topList);
                                            datas.removeAll(topList);
                                        }
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ((ItemListener) view).insertItem(datas, listResponse.data.self, tabId);
                                    } else if (listResponse != null && !TextUtils.isEmpty(listResponse.getMessage())) {
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        ((ItemListener) view).showError(listResponse.getMessage());
                                    }
                                }
                            } else {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ((ItemListener) view).showError("");
                            }
                        }
                    }
                });
    }
}

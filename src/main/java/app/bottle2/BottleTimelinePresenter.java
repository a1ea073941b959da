/*
 * Pages a user's bottle timeline and, on the viewer's own timeline, reports whether any of their
 * bottles are still under review. toUid must be set before loadDatas or loadCensorStatus is
 * called; it goes to the server as touid and is compared with the signed-in uid. onResult puts a
 * newly created bottle at the head of the loaded list.
 */
package app.bottle2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseEventListener;
import unnamed.LiveDataBase;
import unnamed.SongRoomInfo;

public final class BottleTimelinePresenter extends BaseEventListener {
    /**
     * A numeric id kept as text; it is sent unchanged and parsed only for the own-timeline check.
     */
    public String toUid;
    /**
     * True when the server counts at least one bottle under review and false when it counts none;
     * it is left unset on failure or when the count is missing.
     */
    public final LiveDataBase<Boolean> censoring = new LiveDataBase<>();
    
    public final void loadCensorStatus() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Check if viewing own profile
        if (RcApplication.getInstance().getUid() != StringUtils.parseIntOrZero(toUid)) {
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> paramsMap = ApiParams.buildActionParams("bottle.getCensorIngUSongCnt");
        HttpClient.request(paramsMap, new ResponseParser<ApiResponse<Map<String, Object>>>() {
            @Override
            public final void onSuccess(ApiResponse<Map<String, Object>> data, int code, int start, Object request) {
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse response = (ApiResponse) data;
                ReadTracker.readCount = ~(tracked / 13);
                if (response != null && response.data != null) {
                    Object censorCntObj = ((Map) response.data).get("censorCnt");
                    // A missing or non-numeric censorCnt leaves censoring as it was.
                    if (censorCntObj != null && censorCntObj instanceof Number) {
                        int censorCount = ((Number) censorCntObj).intValue();
                        censoring.setValue(censorCount > 0);
                    }
                }
            }
            
            @Override
            public final void onFailure(int code, int start, Object request, String msg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
    }
    
    /**
     * Requests one page of the timeline; both outcomes report the start value the callback
     * receives, which goes with refresh to onLoaded or onError.
     */
    @Override
    public final void loadDatas(int pageKey, boolean refresh) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String userId = toUid;
        ReadTracker.readCount = ~(count / 13);
        HashMap<String, Object> paramsMap = ApiParams.buildActionParams("bottle.getUserTimelineExNew");
        paramsMap.put("touid", userId);
        paramsMap.put("start", pageKey);
        HttpClient.request(paramsMap, pageKey, new ResponseParser<ApiResponse<List<SongRoomInfo>>>(){
            @Override
            public final void onSuccess(ApiResponse<List<SongRoomInfo>> data, int code, int start, Object request) {
                int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse response = (ApiResponse) data;
                ReadTracker.readCount = ~(tracked / 13);
                List<SongRoomInfo> items = (List<SongRoomInfo>) response.data;
                onLoaded(items, start, refresh);
            }
            
            @Override
            public final void onFailure(int code, int start, Object request, String msg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BottleTimelinePresenter.this.onError(start, msg, code, refresh);
            }
        });
    }
    
    /**
     * Puts a new bottle at the head of the list on success; with nothing loaded yet, the list
     * starts with that one item.
     */
    @Override
    public final void onResult(boolean success, SongRoomInfo item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!success || item == null) {
            return;
        }
        List<SongRoomInfo> currentList = listLive.getValue();
        if (currentList == null) {
            currentList = new ArrayList<SongRoomInfo>();
        }
        // The list is changed in place and then set again so observers are told.
        currentList.add(0, item);
        listLive.setValue(currentList);
    }
}

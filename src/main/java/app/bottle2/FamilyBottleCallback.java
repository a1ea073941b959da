/*
 * Hands one page of bottles back to a FamilyBottleLoader, with the refresh flag fixed at
 * construction. Success passes the callback's startIndex to onLoaded, while failure passes
 * requestId to onError, so the loader is told the position through two different values.
 */
package app.bottle2;

import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.SongRoomInfo;

class FamilyBottleCallback extends ResponseParser<ApiResponse<List<SongRoomInfo>>> {
    public final FamilyBottleLoader loader;
    public final boolean refresh;
    
    public FamilyBottleCallback(FamilyBottleLoader l, boolean r) {
        loader = l;
        refresh = r;
    }
    
    @Override
    public final void onSuccess(ApiResponse<List<SongRoomInfo>> data, int requestId, int startIndex, Object extra) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) data;
        ReadTracker.readCount = ~(tracked / 13);
        // The body is handed on as it is; a null list reaches onLoaded unchanged.
        List<SongRoomInfo> bottles = (List<SongRoomInfo>) response.data;
        loader.onLoaded(bottles, startIndex, refresh);
    }
    
    @Override
    public final void onFailure(int errorCode, int requestId, Object requestTag, String errorMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loader.onError(requestId, errorMsg, errorCode, refresh);
    }
}

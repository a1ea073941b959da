package app.bottle2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

/**
 * Family bottle loader; can also prepend a single bottle to the loaded list.
 */
public final class FamilyBottleLoader extends unnamed.BaseEventListener {

    @Override
    public final void onResult(boolean own, unnamed.SongRoomInfo info) {
        // Only the caller's own bottle is inserted, at the head of the current list, so it shows
        // first.
        if (own && info != null) {
            unnamed.LiveDataBase<List<unnamed.SongRoomInfo>> live = listLive;
            List<unnamed.SongRoomInfo> list = live.getValue();
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(0, info);
            // setValue here must run on the main thread, while onLoaded uses postValue.
            live.setValue(list);
        }
    }

    @Override
    public final void loadDatas(int page, boolean isRefresh) {
        // The server pages start at 1: a first request for page 0 is shifted to page 1 and
        // page follows.
        if (this.page == 0 && page == 0) {
            this.page = 1;
            page = 1;
        }
        HashMap<String, Object> carrier = unnamed.ApiParams.buildActionParams("bottle.getFamilyBottleList");
        // family_id is always sent as null.
        carrier.put("family_id", null);
        carrier.put("page", page);
        HttpClient.request(carrier, page, new FamilyBottleCallback(this, isRefresh));
    }

    @Override
    public final void onLoaded(List<unnamed.SongRoomInfo> data, int status, boolean isRefresh) {
        // The status passed in is the page this response was for; responses for any page other
        // than page are dropped, which discards stale or duplicate pages.
        if (this.page != status) {
            return;
        }
        if (data != null && !data.isEmpty()) {
            unnamed.LiveDataBase<List<unnamed.SongRoomInfo>> live = listLive;
            List<unnamed.SongRoomInfo> list = live.getValue();
            this.page++;
            if (list == null) {
                list = new ArrayList<>();
            }
            // When isRefresh is false the old list is replaced; when true the page is appended.
            if (!isRefresh) {
                list.clear();
            }
            list.addAll(data);
            live.postValue(list);
        } else {
            // An empty or null page reports 1 when isRefresh is true, otherwise 0, and leaves
            // page unchanged so the same page is asked for again.
            unnamed.LiveDataBase<androidx.core.util.Pair<Integer, String>> sd = errorLive;
            if (isRefresh) {
                sd.postValue(new androidx.core.util.Pair<>(1, ""));
            } else {
                sd.postValue(new androidx.core.util.Pair<>(0, ""));
            }
        }
        // Set in both branches so the refresh indicator always stops.
        refreshFlag.setValue(true);
    }

}

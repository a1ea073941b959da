/*
 * Requests gift.getClientGiftList with different parameters and reports each answer to a
 * LoadListener. requestGroupItems asks for section -4 and delivers lucky boxes; requestExtraItems
 * and requestChannelItems share requestList with sections -3 and -5; requestSectionItems sends
 * kind, type, section and id and splits the answer into gifts and props. Each success or failure
 * handler makes exactly one listener call, with empty lists standing in for missing or failed
 * data, so listeners never receive a null list.
 */
package app.gift.panel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.LiveItem;
import unnamed.LuckyBoxData;

/**
 * Loads the entries of one gift panel section (gift.getClientGiftList) and hands them to the
 * section's listener: the lucky boxes (-4), the extra items (-3), the group's gifts (-5), or the
 * gifts of any other section. A failed load hands over empty lists.
 */
public final class GiftSectionLoader {
    public static final GiftSectionLoader instance = new GiftSectionLoader();

    public interface LoadListener {
        void setGroupItems(List list);

        void setSectionItems(List list, int section, boolean success);

        void onResultLoaded(boolean success, ArrayList<LiveItem> gifts, ArrayList<LiveItem> props, int groupId, int section, String id);
    }

    public static GiftSectionLoader getInstance() {
        return instance;
    }

    public void requestGroupItems(final LoadListener listener) {
        HashMap<String, Object> params = ApiParams.buildActionParams("gift.getClientGiftList");
        params.put("section", -4);
        HttpClient.request(params, new ResponseParser<ApiResponse<ArrayList<LuckyBoxData>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<LuckyBoxData>> result, int code, int requestCode, Object tag) {
                // Anything short of a present, successful response with data is delivered as an
                // empty list, which the listener cannot tell apart from a genuinely empty one.
                boolean success = result != null && result.isSuccess() && result.data != null;
                listener.setGroupItems(success ? result.data : new ArrayList<LuckyBoxData>());
            }

            @Override
            public void onFailure(int code, int requestCode, Object tag, String message) {
                listener.setGroupItems(new ArrayList<LuckyBoxData>());
            }
        });
    }

    public void requestExtraItems(LoadListener listener) {
        // groupId 0 is sent as type for the extra items.
        requestList(0, -3, listener);
    }

    public void requestChannelItems(int groupId, LoadListener listener) {
        requestList(groupId, -5, listener);
    }

    private void requestList(int groupId, final int section, final LoadListener listener) {
        HashMap<String, Object> params = ApiParams.buildActionParams("gift.getClientGiftList");
        params.put("section", section);
        // The group id travels as the "type" parameter.
        params.put("type", groupId);
        HttpClient.request(params, new ResponseParser<ApiResponse<ArrayList<LiveItem>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<LiveItem>> result, int code, int requestCode, Object tag) {
                boolean success = result != null && result.isSuccess() && result.data != null;
                // The success flag lets the listener tell an empty but successful section from a
                // failed load, since both carry an empty list.
                listener.setSectionItems(success ? result.data : new ArrayList<LiveItem>(), section, success);
            }

            @Override
            public void onFailure(int code, int requestCode, Object tag, String message) {
                listener.setSectionItems(new ArrayList<LiveItem>(), section, false);
            }
        });
    }

    /**
     * tabId is sent as "kind"; all four values go into the request unchanged.
     */
    public void requestSectionItems(int tabId, final int groupId, final int section, final String id, final LoadListener listener) {
        HashMap<String, Object> params = ApiParams.buildActionParams("gift.getClientGiftList");
        params.put("kind", tabId);
        params.put("type", groupId);
        params.put("section", section);
        params.put("id", id);
        HttpClient.request(params, new ResponseParser<ApiResponse<HashMap<String, ArrayList<LiveItem>>>>() {
            @Override
            public void onSuccess(ApiResponse<HashMap<String, ArrayList<LiveItem>>> result, int code, int requestCode, Object tag) {
                boolean success = result != null && result.isSuccess() && result.data != null;
                // The data map is keyed "gifts" and "props"; a missing key becomes an empty list
                // while success stays true.
                ArrayList<LiveItem> gifts = success ? result.data.get("gifts") : null;
                ArrayList<LiveItem> props = success ? result.data.get("props") : null;
                // groupId, section and id are echoed back so the listener knows which request this
                // answer belongs to.
                listener.onResultLoaded(success, gifts != null ? gifts : new ArrayList<LiveItem>(),
                        props != null ? props : new ArrayList<LiveItem>(), groupId, section, id);
            }

            @Override
            public void onFailure(int code, int requestCode, Object tag, String message) {
                listener.onResultLoaded(false, new ArrayList<LiveItem>(), new ArrayList<LiveItem>(), groupId, section, id);
            }
        });
    }
}

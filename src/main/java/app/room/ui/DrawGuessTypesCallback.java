/*
 * Turns a theme-list reply into typed items and shows them in a fragment's adapter. parse reads
 * the whole body into an ApiResponse with a map payload, closes the response and copies the
 * status. Only when that status is a success does it pull the "typeList" entry from the map and
 * decode it as a list of DrawThemeItem. onSuccess takes an ApiResponse, replaces the adapter's
 * items with its list, refreshes the adapter and has the fragment update its selection.
 */
package app.room.ui;

import com.google.gson.stream.JsonReader;

import java.util.List;
import java.util.Map;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.DrawThemeFragment;
import unnamed.ModeDrawAdapter;
import okhttp3.ResponseBody;
import okhttp3.Response;
import unnamed.JsonUtils;

public final class DrawGuessTypesCallback extends ResponseParser {

    public final DrawThemeFragment fragment;

    public DrawGuessTypesCallback(DrawThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object o, int method, int requestId, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) o;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List types;
        // A failed status leaves data null in parse, so such a reply reaches here with no list and
        // the adapter keeps its old items.
        if (response != null && (types = (List) response.data) != null) {
            ModeDrawAdapter adapter = this.fragment.getDrawAdapter();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Clearing before addAll replaces the list rather than appending to it.
            adapter.items.clear();
            adapter.items.addAll(types);
            adapter.notifyDataSetChanged();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.fragment.updateSelectionState();
        }
    }

    @Override
    public final void onFailure(int method, int requestId, Object obj, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final Object parse(Response resp) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ResponseBody body = resp.body();
        ApiResponse raw = (ApiResponse) JsonUtils.parseJson(new JsonReader(body.charStream()), new DrawGuessResponseToken().getType());
        // The response is closed as soon as the body is read, before the status is checked, so it
        // is closed on both success and failure.
        resp.close();
        // An unreadable body throws instead of yielding an empty reply.
        if (raw == null) {
            throw new RuntimeException("do not onTransform");
        }
        ApiResponse data = new ApiResponse();
        data.status = raw.status;
        if (raw.isSuccess()) {
            Object m = ((Map) raw.data).get("typeList");
            // The first pass only yields generic maps, so the entry is written back to JSON and
            // read a second time to get typed items.
            data.data = JsonUtils.parseJsonType(JsonUtils.toJsonSafe(m), new DrawGuessTypeListToken().getType());
        }
        return data;
    }
}

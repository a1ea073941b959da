package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import app.common.RcApplication;

/**
 * Version B's requests of its feed item list: each the action's parameters and the type its answer
 * is read as (HttpClient.requestPage, HttpClient.request).
 */
public final class ApiUrls {
    /** Items on a page of my timeline. */
    public static final int PAGE_SIZE = 10;

    public static final class Request {
        public final HashMap<String, Object> params;
        public final Type answerType;

        Request(HashMap<String, Object> params, Type answerType) {
            this.params = params;
            this.answerType = answerType;
        }
    }

    /** Page "from" of my own moments, the latest first. */
    public static Request itemList(int from) {
        HashMap<String, Object> params = ApiParams.buildActionParams("bottle.getUserTimelineExNew");
        params.put("touid", RcApplication.getInstance().getUid());
        params.put("start", from * PAGE_SIZE);
        return new Request(params, new TypeToken<ApiResponse<List<ItemData>>>() { }.getType());
    }

    /** Deletes my moment id. */
    public static Request deleteItem(int id) {
        HashMap<String, Object> params = ApiParams.buildActionParams("bottle.deleteSong");
        params.put("id", id);
        return new Request(params, new TypeToken<ApiResponse<Integer>>() { }.getType());
    }
}

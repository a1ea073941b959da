package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Version B's request builders of the profile pages, and its prepared action requests (sent by
 * app.core.HttpClient.enqueue): the parameters and the answer's type.
 */
public final class ApiRequests {
    private ApiRequests() {
    }

    public static final class Request {
        public final HashMap<String, Object> params;
        /** What the answer parses to. */
        public final Type type;

        public Request(HashMap<String, Object> params, Type type) {
            this.params = params;
            this.type = type;
        }
    }

    /** Page page (from 1) of the moments of user uid, newest first. */
    public static HashMap<String, Object> buildFeedRequest(int uid, int page) {
        HashMap<String, Object> params = ApiParams.buildActionParams("moment.getUserFeed");
        params.put("touid", uid);
        params.put("page", page);
        return params;
    }

    /** The gifts that the user was given most (gift.getTopUserGiftMap), as the program's user card asks them. */
    public static Request getGiftWall(int uid) {
        HashMap<String, Object> params = ApiParams.buildActionParams("gift.getTopUserGiftMap");
        params.put("touid", uid);
        return new Request(params, TypeToken.getParameterized(ApiResponse.class, GiftBundle.class).getType());
    }
}

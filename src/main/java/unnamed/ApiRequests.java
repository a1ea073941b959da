package unnamed;

import java.util.HashMap;

/** Version B's request builders of the profile pages. */
public final class ApiRequests {
    private ApiRequests() {
    }

    /** Page page (from 1) of the moments of user uid, newest first. */
    public static HashMap<String, Object> buildFeedRequest(int uid, int page) {
        HashMap<String, Object> params = ApiParams.buildActionParams("moment.getUserFeed");
        params.put("touid", uid);
        params.put("page", page);
        return params;
    }
}

package unnamed;

import java.util.Map;

/**
 * Version B's builder of action requests' parameters: the signed-in request of RequestParams with the action's own.
 */
public final class ParamsBuilder {
    /** The medals of user uid (BadgeViewModel). */
    public static Map<String, Object> buildBadgeParams(int uid) {
        Map<String, Object> params = RequestParams.buildRequest("medal.getSomeUserMedalList");
        params.put("touid", uid);
        return params;
    }
}

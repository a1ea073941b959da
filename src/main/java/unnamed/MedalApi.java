package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * Version B's medal requests: each the action's parameters and the type its answer is read as.
 */
public final class MedalApi {
    public static final MedalApi Companion = new MedalApi();

    /** The medals of user uid, of kind type (MedalInfo2). */
    public ApiUrls.Request medalInfo(int uid, int type) {
        HashMap<String, Object> params = ApiParams.buildActionParams("medal.getSomeUserMedalList");
        params.put("touid", uid);
        params.put("type", type);
        return new ApiUrls.Request(params, new TypeToken<ApiResponse<MedalInfo2>>() { }.getType());
    }

    /** The medals user uid wears, by slot (MedalInfo2). */
    public ApiUrls.Request medalList(int uid) {
        HashMap<String, Object> params = ApiParams.buildActionParams("medal.getUserMedalListAdorn");
        params.put("touid", uid);
        return new ApiUrls.Request(params, new TypeToken<ApiResponse<MedalInfo2>>() { }.getType());
    }

    /** All the medals of user uid. */
    public ApiUrls.Request userMedals(int uid) {
        HashMap<String, Object> params = ApiParams.buildActionParams("medal.getUserMedalListAll");
        params.put("touid", uid);
        return new ApiUrls.Request(params, new TypeToken<ApiResponse<List<MedalItem>>>() { }.getType());
    }

    /** Wears my medals ids ("id1,id2,id3", 0 for an empty slot). */
    public ApiUrls.Request wearMedals(String ids) {
        HashMap<String, Object> params = ApiParams.buildActionParams("medal.adornMedalList");
        params.put("slots", ids);
        return new ApiUrls.Request(params, new TypeToken<ApiResponse<Object>>() { }.getType());
    }
}

package unnamed;

import java.util.HashMap;

/** Version B's request builders. */
public final class AccountUtil {
    private AccountUtil() {
    }

    /** A page of a song category's sung versions from the offset start. */
    public static HashMap<String, Object> buildPageParams(int categoryId, int start) {
        HashMap<String, Object> params = ApiParams.buildActionParams("ktv.getCategorySongs");
        params.put("category_id", categoryId);
        params.put("start", start);
        return params;
    }
}

package unnamed;

import java.util.HashMap;

/**
 * The request that gives one owned product (the bought ring) to the user touid.
 */
public final class RequestFactory {

    public static HashMap<String, Object> create(int productId, int touid) {
        HashMap<String, Object> params = ApiParams.buildActionParams("mall.giveAwayProduct");
        params.put("id", productId);
        params.put("touid", touid);
        params.put("num", 1);
        return params;
    }
}

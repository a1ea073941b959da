package unnamed;

import java.util.HashMap;

import app.bottle.StringUtils;

/** Request parameters of version B's managers (RoomListManager). */
public final class ParamUtils {
    private ParamUtils() {
    }

    public static HashMap<String, Object> newParamMap(String key, Object value) {
        return StringUtils.hashMapOf(key, value);
    }
}

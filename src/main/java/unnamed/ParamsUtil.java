/*
 * putPair writes the first value under firstKey, then the second under secondKey, into the
 * caller's map; putParams, putPaging and fillParams forward to it unchanged, and each value comes
 * before its key in the arguments.
 */
package unnamed;

import java.util.Map;

/**
 * Puts two request parameters at once.
 */
public final class ParamsUtil {
    private ParamsUtil() {
    }

    public static void putParams(Object first, Map<String, Object> params, String firstKey, Object second, String secondKey) { putPair(first, params, firstKey, second, secondKey); }

    public static void putPair(Object first, Map<String, Object> params, String firstKey, Object second, String secondKey) {
        // With equal keys the second value wins, since it is put last; an entry already under
        // either key is replaced.
        params.put(firstKey, first);
        params.put(secondKey, second);
    }

    public static void putPaging(Object first, Map<String, Object> params, String firstKey, Object second, String secondKey) { putPair(first, params, firstKey, second, secondKey); }

    public static void fillParams(Object first, Map<String, Object> params, String firstKey, Object second, String secondKey) { putPair(first, params, firstKey, second, secondKey); }
}

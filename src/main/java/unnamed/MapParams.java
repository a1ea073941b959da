/*
 * Puts two int values under string keys into a raw map; putInts only forwards to putTwo, and a
 * duplicate key keeps the second value.
 */
package unnamed;

import java.util.Map;

public final class MapParams {

    public static void putTwo(int value1, Map map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    public static void putInts(int value1, Map map, String key1, int value2, String key2) {
        putTwo(value1, map, key1, value2, key2);
    }
}

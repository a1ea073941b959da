/*
 * Puts four int-keyed string values into a raw map in call order, so a repeated key keeps the
 * later value.
 */
package unnamed;

import java.util.Map;

public final class MapEntries {

    public static void putFour(int key1, Map map, String value1, int key2, String value2, int key3, String value3, int key4, String value4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }
}

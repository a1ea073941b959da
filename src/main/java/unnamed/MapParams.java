package unnamed;

import java.util.Map;

/** Puts two int request parameters into a map at once. */
public final class MapParams {
    public static void putTwo(int first, Map map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}

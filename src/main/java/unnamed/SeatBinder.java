package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of seats shown and the one in view.
 */
public final class SeatBinder {
    public static int currentIndex;
    public static final List<List<Object>> groups = new ArrayList<>();

    public static String bind(int index, String prefix, String suffix) {
        return prefix + index + suffix;
    }
}

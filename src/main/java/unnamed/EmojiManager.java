package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji groups known to the app, each with its faces split into pages.
 */
public final class EmojiManager {
    private static final List<FacePage> groups = new ArrayList<>();

    public static List<FacePage> getGroups() {
        return groups;
    }
}

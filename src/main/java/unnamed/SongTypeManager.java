package unnamed;

import java.util.ArrayList;

/**
 * The song types of the server in use and the one chosen.
 */
public final class SongTypeManager {
    public static SongTypeManager instance;
    public int selectedTypeId = -1;
    public int selectedIndex = -1;
    public ArrayList<SongType> songTypes = new ArrayList<>();

    public static synchronized SongTypeManager getInstance() {
        if (instance == null) {
            instance = new SongTypeManager();
        }
        return instance;
    }
}

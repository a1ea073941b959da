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
    public final ArrayList<SongTypeCallback> callbacks = new ArrayList<>();

    public static synchronized SongTypeManager getInstance() {
        if (instance == null) {
            instance = new SongTypeManager();
        }
        return instance;
    }

    public void addCallback(SongTypeCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(SongTypeCallback callback) {
        callbacks.remove(callback);
    }

    public interface SongTypeCallback {
        void onListLoaded(ArrayList sources);

        void onListUpdated(ArrayList destinations, boolean keepPosition);

        void onLoadStart();

        void onRefreshDone();

        void onDataReset();

        void onPartyUpdate(boolean changed, ArrayList<SongItem> items, int offset, int count);

        void onTabSelectionChanged(int index, boolean changed);

        void refreshTabSelection();
    }
}

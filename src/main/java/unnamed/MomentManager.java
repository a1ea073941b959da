/*
 * Keeps a single shared list of MomentListener objects and forwards moment deletions to them.
 * deleteMoment asks SongManager to delete at the server. When SongManager reports the deletion
 * through onDeleted, every registered listener gets onMomentDeleted. removeMoment goes straight to
 * that same notification without asking the server. Only onMomentDeleted is ever called from this
 * class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import app.bottle.SongManager;

/**
 * Version B's moments of the user: the program's SongManager deletes one at the server (bottle.deleteSong) and this
 * tells its listeners which moment went; removeMoment drops another user's moment from the lists here only.
 */
public final class MomentManager implements SongManager.SongListener {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final MomentManager INSTANCE = new MomentManager();
    public final ArrayList<MomentListener> listeners = new ArrayList<>();

    public interface MomentListener {
        void onTopicsLoaded(boolean success, int code, List<TopicInfo> topics);

        void onMomentPublished(boolean success, int code, ItemData item, int extra, Object data);

        void onMomentUpdated(boolean success, int code, Object data);

        void onMomentDeleted(boolean success, int code, Object data);

        void onPublishStateChanged(boolean publishing);
    }

    public static MomentManager getInstance() {
        return INSTANCE;
    }

    public void register(MomentListener listener) {
        // Hooks this manager to SongManager on every register call, before the listener is added.
        // A listener that is already registered is not added a second time.
        SongManager.getInstance().addListener(this);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(MomentListener listener) {
        listeners.remove(listener);
    }

    public void deleteMoment(int momentId) {
        SongManager.getInstance().deleteSong(momentId);
    }

    public void removeMoment(int userId, int momentId) {
        onDeleted(momentId);
    }

    @Override
    public void onDeleted(Object momentId) {
        // Iterates over a copy, so a listener that unregisters during its callback cannot break
        // the loop with a ConcurrentModificationException.
        for (MomentListener listener : new ArrayList<>(listeners)) {
            // Success is always true with code 0. The moment id travels as the data argument.
            listener.onMomentDeleted(true, 0, momentId);
        }
    }

    @Override
    public void onListLoaded() {
    }

    @Override
    public void onRefreshed() {
    }

    @Override
    public void onResult(boolean success, SongRoomInfo info) {
    }

    @Override
    public void onUpdated() {
    }
}

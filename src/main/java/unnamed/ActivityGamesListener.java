package unnamed;

import java.util.List;

/**
 * Gets the room's activity games once they are loaded (or at once from the cache).
 */
public interface ActivityGamesListener {
    void onGamesLoaded(List games);
}

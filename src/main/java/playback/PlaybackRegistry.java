package playback;

import java.util.LinkedHashSet;
import java.util.Set;

/** The sound players that are in use (acquired and not yet released), one entry each. */
public final class PlaybackRegistry {
    private static final PlaybackRegistry INSTANCE = new PlaybackRegistry();
    private final Set<Object> players = new LinkedHashSet<>();

    public static PlaybackRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object player) {
        players.add(player);
    }

    public synchronized void unregister(Object player) {
        players.remove(player);
    }
}

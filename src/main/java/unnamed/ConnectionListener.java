package unnamed;

import java.util.List;

/**
 * Hears the room's timing PK signal: its state, the seconds left, its title and the red and blue
 * groups (PkRank lists).
 */
public interface ConnectionListener {
    void onCallStats(int state, int networkQuality, String label, List up, List down);

    default void onTimingPkInfo(int state, int surplus, String content, List redGroup, List blueGroup) { onCallStats(state, surplus, content, redGroup, blueGroup); }
}

package unnamed;

import app.common.ReadTracker;

/**
 * Hears an animation player: start, end, failure, and a tap on one of its click keys.
 */
public interface AnimCallback {
    default void onStart() {
    }

    default void onComplete() {
    }

    void onError();

    default void onKey(String key) {
    }

    final class Helpers {
        public static void endTrack() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
    }
}

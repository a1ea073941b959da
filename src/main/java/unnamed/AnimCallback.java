package unnamed;

import app.common.ReadTracker;

/**
 * Hears an animation player: start, end, failure, and a tap on one of its click keys.
 */
public interface AnimCallback extends Callback5 {
    default void onStart() {
    }

    default void onComplete() {
    }

    void onError();

    default void onKey(String key) {
    }

    /** Version B's player (anim.AnimView) takes it as its Callback5: a cancel or a result tells nothing more here. */
    default void onCancel() {
    }

    default void onResult(String path) {
    }

    final class Helpers {
        public static void endTrack() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
    }
}

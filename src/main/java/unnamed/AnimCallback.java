package unnamed;

import app.common.ReadTracker;

/**
 * Hears an animation player: start, end, failure, and a tap on one of its click keys (none is needed).
 */
public interface AnimCallback extends Callback5 {
    default void onStart() {
    }

    default void onComplete() {
    }

    default void onError() {
    }

    /** Version B's names of an svga player's: a loop played again, paused, a frame reached (its share of the whole), ended. */
    default void onRepeat() {
    }

    default void onPause() {
    }

    default void onStep(int frame, double percentage) {
    }

    default void onFinished() {
    }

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

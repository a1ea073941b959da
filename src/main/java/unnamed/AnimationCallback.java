package unnamed;

import com.opensource.svgaplayer.SVGACallback;

/**
 * An SVGA player's callback under the names that MomentAdapter's like animation gives its steps: onEnd is the
 * player's onFinished, onCancel its onRepeat.
 */
public interface AnimationCallback extends SVGACallback {
    void onEnd();

    void onCancel();

    @Override
    default void onFinished() {
        onEnd();
    }

    @Override
    default void onRepeat() {
        onCancel();
    }
}

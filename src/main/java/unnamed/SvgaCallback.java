package unnamed;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Version B's SVGA player callback: SVGAPlayer's callback with its frame steps (onStep), and, as the listener of an
 * animation view (app.anim.RatioImageView), Callback5 under its names: a tapped key's onResult as onKeyClick and the
 * start (onCancel) as onStart. Each step is optional.
 */
public interface SvgaCallback extends SVGACallback, Callback5 {
    @Override
    default void onStart() {
    }

    @Override
    default void onRepeat() {
    }

    @Override
    default void onPause() {
    }

    @Override
    default void onFinished() {
    }

    default void onStep(int frame, double percentage) {
    }

    default void onKeyClick(String key) {
    }

    @Override
    default void onResult(String key) {
        onKeyClick(key);
    }

    @Override
    default void onCancel() {
        onStart();
    }

    @Override
    default void onComplete() {
    }

    @Override
    default void onError() {
    }
}

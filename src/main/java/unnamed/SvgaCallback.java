package unnamed;

import com.opensource.svgaplayer.SVGACallback;

/** Version B's SVGA player callback: SVGAPlayer's callback with its frame steps (onStep), the start optional. */
public interface SvgaCallback extends SVGACallback {
    @Override
    default void onStart() {
    }

    void onStep(int frame, double percentage);
}

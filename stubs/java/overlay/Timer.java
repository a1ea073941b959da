package overlay;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stands in for the highlight-guide library's shown guide (not served), under the name HintPopup calls: the overlay
 * laid over the target's screen, which dismiss() takes away (telling the builder's callback once).
 */
public final class Timer {
    final FrameLayout layer;
    final Runnable onDismiss;

    public Timer(FrameLayout layer, Runnable onDismiss) {
        this.layer = layer;
        this.onDismiss = onDismiss;
    }

    public boolean isShowing() {
        return layer.getParent() != null;
    }

    public void dismiss() {
        if (layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
            onDismiss.run();
        }
    }
}

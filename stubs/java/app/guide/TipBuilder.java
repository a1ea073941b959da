package app.guide;

import android.view.View;

/**
 * Stands in for the highlight-guide library's builder (not served): collects the target view, the dim alpha, whether
 * a tap dismisses, the visibility listener and the components, and builds the {@link Tip}.
 */
public final class TipBuilder {
    private final Tip tip = new Tip();

    public TipBuilder setTargetView(View view) {
        tip.target = view;
        return this;
    }

    public TipBuilder setAlpha(int alpha) {
        tip.alpha = alpha;
        return this;
    }

    public TipBuilder setAutoDismiss(boolean autoDismiss) {
        tip.autoDismiss = autoDismiss;
        return this;
    }

    public TipBuilder setVisibilityListener(Tip.VisibilityListener listener) {
        tip.listener = listener;
        return this;
    }

    public TipBuilder addComponent(Tip.Component component) {
        tip.components.add(component);
        return this;
    }

    public Tip build() {
        return tip;
    }
}

package guide;

import android.view.View;

import app.guide.Tip;

/**
 * Stands in for the highlight-guide library's builder under version B's names (not served): builds the stand-in's
 * {@link Tip} (app.guide), a dimmed overlay over the window with each component's view by its target, closed by a tap.
 * The highlight's shape (corner, overlay target, target shape) is not drawn by the stand-in.
 */
public final class TipBuilder {
    private final app.guide.TipBuilder builder = new app.guide.TipBuilder().setAutoDismiss(true);

    public interface OnVisibilityListener {
        void onShown();

        void onDismiss();
    }

    public TipBuilder setTarget(View view) {
        builder.setTargetView(view);
        return this;
    }

    public TipBuilder setAlpha(int alpha) {
        builder.setAlpha(alpha);
        return this;
    }

    public TipBuilder setCorner(int corner) {
        return this;
    }

    public TipBuilder setOverlayTarget(boolean overlayTarget) {
        return this;
    }

    public TipBuilder setTargetShape(int shape) {
        return this;
    }

    public TipBuilder setOnVisibilityListener(OnVisibilityListener listener) {
        builder.setVisibilityListener(new Tip.VisibilityListener() {
            @Override
            public void onShown() {
                listener.onShown();
            }

            @Override
            public void onDismissed() {
                listener.onDismiss();
            }
        });
        return this;
    }

    public TipBuilder addComponent(TipComponent component) {
        builder.addComponent(component::createView);
        return this;
    }

    public Tip build() {
        return builder.build();
    }
}

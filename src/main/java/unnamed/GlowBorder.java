package unnamed;

import android.view.View;

/**
 * The room's MenuPopup's background: its view gets a rounded box of one colour (BackgroundDecorator).
 */
public final class GlowBorder {
    public View view;

    public void apply(int size, int color) {
        BackgroundDecorator decorator = new BackgroundDecorator();
        decorator.mView = view;
        decorator.setColorWithRadius(color, size);
    }
}

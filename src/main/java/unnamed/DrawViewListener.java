package unnamed;

import app.gift.GiftDrawPanel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Refreshes the draw-gift panel's count and price whenever the drawing changes.
 */
public final class DrawViewListener extends Lambda implements Function0 {
    public final GiftDrawPanel panel;

    public DrawViewListener(GiftDrawPanel panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        panel.refreshCount();
        return Unit.INSTANCE;
    }
}

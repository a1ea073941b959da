/*
 * A zero-argument lambda that looks up ivClearLast in the panel's gift view each time it is
 * invoked.
 */
package unnamed;

import android.widget.ImageView;

import app.gift.GiftDrawPanel;
import kotlin.jvm.internal.Lambda;

/**
 * Looks up the draw-gift panel's ivClearLast view.
 */
public final class ClearLastViewLookup extends Lambda implements Producer {
    public final GiftDrawPanel panel;

    public ClearLastViewLookup(GiftDrawPanel panel) {
        // Arity 0 matches invoke() taking no arguments.
        super(0);
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        // Returns null if the id is absent; a view of another type there makes the cast throw
        // ClassCastException.
        return (ImageView) panel.getGiftView().findViewById(com.ysl.talk.R.id.ivClearLast);
    }
}

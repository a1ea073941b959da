/*
 * Zero-argument Kotlin lambda returning the draw-gift panel's description TextView.
 */
package unnamed;

import android.widget.TextView;

import app.gift.GiftDrawPanel;
import kotlin.jvm.internal.Lambda;

/**
 * Looks up the draw-gift panel's tvDefDesc view.
 */
public final class DefDescViewLookup extends Lambda implements Producer {
    public final GiftDrawPanel panel;

    public DefDescViewLookup(GiftDrawPanel panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        // Searches the gift view on every call, and returns null when the view holds no tvDefDesc.
        return (TextView) panel.getGiftView().findViewById(com.ysl.talk.R.id.tvDefDesc);
    }
}

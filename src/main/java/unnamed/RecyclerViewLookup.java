/*
 * A zero-argument function object (arity 0 is passed to Lambda) that searches the panel's current
 * gift view for the recyclerView id each time it is invoked.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import app.gift.GiftDrawPanel;
import kotlin.jvm.internal.Lambda;

/**
 * Looks up the draw-gift panel's recyclerView view.
 */
public final class RecyclerViewLookup extends Lambda implements Producer {
    public final GiftDrawPanel panel;

    public RecyclerViewLookup(GiftDrawPanel panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        return (RecyclerView) panel.getGiftView().findViewById(com.ysl.talk.R.id.recyclerView);
    }
}

package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import app.gift.GiftDrawPanel;

/**
 * Looks up the draw-gift panel's recyclerView view.
 */
public final class RecyclerViewLookup extends LambdaBase implements Producer {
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

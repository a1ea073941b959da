package unnamed;

import android.view.View;

import app.gift.GiftDrawPanel;

/**
 * The draw-gift panel's clear button: wipes the drawing and the template choice.
 */
public final class DrawClearListener implements View.OnClickListener {
    public final GiftDrawPanel panel;

    public DrawClearListener(GiftDrawPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        panel.pendingText = "";
        panel.getDrawView().clear();
        panel.refreshCount();
    }
}

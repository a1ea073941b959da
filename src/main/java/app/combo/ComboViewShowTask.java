/*
 * When the view has a listener, casts it to ValueListener and its target to HitCallGiftView, then
 * makes that view's headerSvgaView visible if it exists.
 */
package app.combo;

import android.view.View;

import app.gift.HitCallGiftView;

public final class ComboViewShowTask implements Runnable {
    public final ComboView view;

    public ComboViewShowTask(ComboView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.listener != null) {
            unnamed.ValueListener valueListener = (unnamed.ValueListener) view.listener;
            HitCallGiftView hitView = ((HitCallGiftView) valueListener.target);
            if (hitView.headerSvgaView != null)
                hitView.headerSvgaView.setVisibility(View.VISIBLE);
        }
    }
}

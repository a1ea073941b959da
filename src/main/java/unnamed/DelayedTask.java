/*
 * Runnable carrying a target and a kind; only kind 5 does anything, treating the target as a
 * HitCallGiftView whose close view is marked selected and whose second panel is hidden.
 */
package unnamed;

import android.view.View;

import app.gift.HitCallGiftView;

public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                // Kind 5 needs a HitCallGiftView target, or the cast throws.
                HitCallGiftView view = (HitCallGiftView) target;
                if (view.getCloseView() != null) {
                    view.getCloseView().setSelected(true);
                }
                if (view.getPanelLayout2() != null) {
                    view.getPanelLayout2().setVisibility(View.GONE);
                }
                return;
        }
    }
}

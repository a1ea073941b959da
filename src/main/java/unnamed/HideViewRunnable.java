/*
 * Runnable that sets a GiftPopupLayout to GONE, hiding it and freeing its layout space; run it on
 * the UI thread.
 */
package unnamed;

import android.view.View;
import app.common.ReadTracker;

import app.gift.ui.GiftPopupLayout;

public final class HideViewRunnable implements Runnable {

    public final GiftPopupLayout view;

    public HideViewRunnable(GiftPopupLayout view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.view.setVisibility(View.GONE);
    }
}

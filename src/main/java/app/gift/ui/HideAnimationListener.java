/*
 * Listens for a queue cell's hide animation. When the animation ends, it frees the cell for reuse
 * and notifies the outer layout's handler.
 */
package app.gift.ui;

import android.view.View;
import android.view.animation.Animation;

import app.common.ReadTracker;

public final class HideAnimationListener implements Animation.AnimationListener {
    public final GiftPopupLayout.ItemHolder cell;

    public HideAnimationListener(final GiftPopupLayout.ItemHolder cell) {
        this.cell = cell;
    }

    public void onAnimationStart(final Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    public void onAnimationEnd(final Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final GiftPopupLayout.ItemHolder innerCell = this.cell;
        // The cell is marked idle first, before the handler is notified below.
        innerCell.idle = true;
        // INVISIBLE keeps the cell's space in the layout, while the decoration views under it are
        // set to GONE.
        innerCell.rootView.setVisibility(View.INVISIBLE);
        innerCell.tagView.setVisibility(View.GONE);
        innerCell.svgaView.setVisibility(View.GONE);
        innerCell.badgeView.setVisibility(View.GONE);
        innerCell.badgeView.clearAnimation();
        innerCell.tagView.clearAnimation();
        innerCell.svgaView.setVisibility(View.GONE);
        innerCell.svgaView.stopAnimation();
        // An empty message 0 is sent to the outer layout's handler once the cell is free.
        innerCell.outer.handler.sendEmptyMessage(0);
    }

    public void onAnimationRepeat(final Animation animation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}

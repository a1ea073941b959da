package unnamed;

import android.view.View;

import app.widget.BannerQueueView;
import app.widget.SlotAnimationListener;

/** Takes a banner slot down once its animation has ended (SlotAnimationListener posts it). */
public final class SlotResetTask implements Runnable {
    public final View target;
    public final int slot;
    public final int caseId;

    public SlotResetTask(View target, int slot, int caseId) {
        this.target = target;
        this.slot = slot;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        SlotAnimationListener.postSlotReset((BannerQueueView) target, slot);
    }
}

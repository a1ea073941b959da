package unnamed;

import android.view.View;

import app.ui.LoginActivity;
import app.widget.BannerQueueView;
import app.widget.RingProgressView;

/**
 * One task shared by several screens; caseId picks what runs on target: 13 fills the free banner slots, 14 ends
 * a countdown ring that reached its full turn, 26 reports the login timing.
 */
public final class LogTask implements Runnable {
    public final Object target;
    public final int caseId;

    public LogTask(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 13:
                BannerQueueView.handleFillSlots((BannerQueueView) target);
                return;
            case 14:
                RingProgressView ring = (RingProgressView) target;
                ring.stop();
                ring.setVisibility(View.GONE);
                return;
            default:
                LoginActivity.reportTimingFor((LoginActivity) target);
        }
    }
}

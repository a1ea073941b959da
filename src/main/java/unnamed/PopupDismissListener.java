/*
 * On popup dismissal, stops the tooltip's countdown timer and cancels its pending dismiss
 * runnable, so neither fires after the window has closed.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.PopupWindow;

import app.common.ReadTracker;

public final class PopupDismissListener
implements PopupWindow.OnDismissListener {
    public final TooltipPopup popup;

    public PopupDismissListener(TooltipPopup tooltipPopup) {
        this.popup = tooltipPopup;
    }

    @Override
    public final void onDismiss() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TooltipPopup tooltipPopup = this.popup;
        CountDownTimer countDownTimer = tooltipPopup.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field records that no timer is running; the null check covers a popup
            // that was dismissed with no timer set.
            tooltipPopup.timer = null;
        }
        MainThreadExecutor.cancel(tooltipPopup.dismissRunnable);
    }
}

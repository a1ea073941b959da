package unnamed;

import android.os.CountDownTimer;

import com.ysl.talk.R;

import app.bottle.StringUtils;
import app.common.RcApplication;

/**
 * Counts down the time left on a seat gift in its tooltip, once a second, and closes the tooltip
 * when it runs out.
 */
public final class TooltipCountdown extends CountDownTimer {
    public final TooltipPopup popup;

    public TooltipCountdown(TooltipPopup popup, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.popup = popup;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        popup.badgeView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.abc), TimeFormatter.formatDuration(millisUntilFinished)));
    }

    @Override
    public void onFinish() {
        popup.dismiss();
    }
}

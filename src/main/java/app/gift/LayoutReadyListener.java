/*
 * Shows a one-time tip anchored to the LiveRoomPanel's modeIcon after layout. LayoutWaiter
 * registers this listener, and it runs on each layout pass until the icon has a measured width and
 * the host fragment is active. It then unregisters itself and picks the tip text from two
 * preference flags. The tip is shown in the host activity, kept on the panel as pendingCancel, and
 * a TipDismissTask is posted for five seconds later; any exception is swallowed.
 */
package app.gift;

import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import app.bottle.StringUtils;
import app.guide.Tip;
import app.guide.TipBuilder;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import bpb.RoomFragment;
import unnamed.PrefsConfig;
import unnamed.Settings2;
import unnamed.TipComponent;
import unnamed.TipDismissTask;
import unnamed.TipVisibilityListener;
import unnamed.UserCache;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LayoutWaiter waiter;

    public LayoutReadyListener(LayoutWaiter layoutWaiter) {
        this.waiter = layoutWaiter;
    }

    @Override
    public final void onGlobalLayout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveRoomPanel liveRoomPanel = this.waiter.panel;
        // Returning while still registered makes this check repeat on the next layout pass.
        if (liveRoomPanel.modeIcon.getMeasuredWidth() <= 0 || !liveRoomPanel.host.isActive()) {
            return;
        }
        liveRoomPanel.modeIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RoomFragment host = liveRoomPanel.host;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // The first-gift tip is shown once; otherwise the draw-gift tip is shown once
            String stringRes;
            boolean firstGift = false;
            // Each flag defaults to true and is written false right after it is read, so only the
            // first read on fresh preferences sees true; a new user whose first-gift flag is
            // already false falls through to the draw-gift flag.
            if (UserCache.getInstance().getCurrentUser().isNewUser()) {
                PrefsConfig prefs = Settings2.getPrefs();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                firstGift = prefs.getBoolean("ysl_oom_first_gift", true);
                prefs.putBoolean("ysl_oom_first_gift", false);
            }
            if (firstGift) {
                stringRes = RcApplication.getStringRes(R.string.z7);
            } else {
                PrefsConfig prefs = Settings2.getPrefs();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                boolean drawGift = prefs.getBoolean("ysl_room_draw_gift", true);
                prefs.putBoolean("ysl_room_draw_gift", false);
                if (!drawGift) {
                    return;
                }
                stringRes = RcApplication.getStringRes(R.string.xg);
            }
            TipBuilder builder = new TipBuilder();
            if (liveRoomPanel.modeIcon != null && !StringUtils.isEmpty(stringRes)) {
                builder.setTargetView(liveRoomPanel.modeIcon);
                builder.setAlpha(0);
                builder.setAutoDismiss(true);
                builder.setVisibilityListener(new TipVisibilityListener(liveRoomPanel));
                builder.addComponent(new TipComponent(stringRes));
                Tip tip = builder.build();
                FragmentActivity parent = host.getActivity();
                // The earlier pending tip is cancelled first; the new tip is stored only while the
                // host is active, but the dismiss task is posted either way.
                liveRoomPanel.cancelPending();
                if (host.isActive()) {
                    tip.show(parent);
                    liveRoomPanel.pendingCancel = tip;
                }
                liveRoomPanel.modeIcon.postDelayed(new TipDismissTask(liveRoomPanel), 5000);
            }
        } catch (Exception ignored) {
        }
    }
}

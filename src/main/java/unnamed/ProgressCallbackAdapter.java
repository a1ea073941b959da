/*
 * Forwards wallet updates into an open gift panel dialog. It writes the new balance and shows the
 * given text in the panel's marquee with a fixed background and icon. All work is skipped when the
 * dialog's activity is gone.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import unnamed.EventBus;
import app.common.ReadTracker;
import app.gift.panel.GiftPanelDialog;

import com.ysl.talk.R;

public final class ProgressCallbackAdapter implements WalletManager.Listener {
    public final GiftPanelDialog owner;

    public ProgressCallbackAdapter(GiftPanelDialog obj) {
        this.owner = obj;
    }

    @Override // app.bottle.EventBus.Listener
    public final void onUpdate(int current, int type, String text) {
        int readDiff = (~(ReadTracker.readCount / 13));
        ReadTracker.readCount = readDiff;
        GiftPanelDialog giftPanelDialog = this.owner;
        Activity activity = giftPanelDialog.activity;
        // Returning here avoids touching views of an activity that is absent, finishing or
        // destroyed.
        if (activity == null || activity.isFinishing() || giftPanelDialog.activity.isDestroyed()) {
            return;
        }
        TextView textView = giftPanelDialog.balanceView;
        // The balance view is optional; the marquee is still updated when it is null.
        if (textView != null) {
            textView.setText(String.valueOf(current));
        }
        giftPanelDialog.pendingLoad = true;
        // ensureMarquee runs before the marquee text view is read, and updateMarquee runs last,
        // after text, background and icon are set.
        giftPanelDialog.ensureMarquee();
        GiftPanelDialog.getMarqueeText(giftPanelDialog).setText(text);
        GiftPanelDialog.getMarqueeText(giftPanelDialog).setBackgroundResource(R.drawable.sz);
        ImageLoader imageLoader = ImageLoader.getInstance();
        Integer iconRes = Integer.valueOf(R.drawable.sd);
        int loadDiff = (~(ReadTracker.readCount / 13));
        ReadTracker.readCount = loadDiff;
        imageLoader.loadInto(iconRes, giftPanelDialog.marqueeIcon);
        giftPanelDialog.updateMarquee();
    }
}

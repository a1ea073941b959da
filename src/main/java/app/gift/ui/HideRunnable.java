/*
 * Runs after a banner's animation ends to hide the banner and each inflated layout, free the
 * display slot and ask for the next notice.
 */
package app.gift.ui;

import android.view.View;
import app.common.ReadTracker;

public final class HideRunnable implements Runnable {
    public final HideListener listener;

    public HideRunnable(HideListener hideListener) {
        this.listener = hideListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NoticeBanner noticeBanner = this.listener.owner;
        noticeBanner.setVisibility(View.GONE);
        NoticeBanner.BannerHolder bannerHolder = noticeBanner.textHolder;
        if (bannerHolder != null) {
            bannerHolder.view.setVisibility(View.GONE);
        }
        NoticeBanner.BannerHolder bannerHolder2 = noticeBanner.imageHolder;
        if (bannerHolder2 != null) {
            bannerHolder2.view.setVisibility(View.GONE);
        }
        NoticeBanner.BannerHolder bannerHolder3 = noticeBanner.svgaHolder;
        if (bannerHolder3 != null) {
            bannerHolder3.view.setVisibility(View.GONE);
        }
        // current has to be cleared before showNext, because showNext only takes a new notice from
        // the queue while current is null; left set, the queue would stop advancing.
        noticeBanner.current = null;
        noticeBanner.showNext();
    }
}

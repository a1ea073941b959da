package app.gift.ui;

import app.common.ReadTracker;

/**
 * Hides the banner and all three layouts, then clears current so showNext can poll again; leaving
 * current set would halt the queue.
 */
public final class HideRunnable implements Runnable {
    public final HideListener listener;

    public HideRunnable(HideListener hideListener) {
        this.listener = hideListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NoticeBanner noticeBanner = this.listener.owner;
        noticeBanner.setVisibility(8);
        NoticeBanner.BannerHolder bannerHolder = noticeBanner.textHolder;
        if (bannerHolder != null) {
            bannerHolder.view.setVisibility(8);
        }
        NoticeBanner.BannerHolder bannerHolder2 = noticeBanner.imageHolder;
        if (bannerHolder2 != null) {
            bannerHolder2.view.setVisibility(8);
        }
        NoticeBanner.BannerHolder bannerHolder3 = noticeBanner.svgaHolder;
        if (bannerHolder3 != null) {
            bannerHolder3.view.setVisibility(8);
        }
        noticeBanner.current = null;
        noticeBanner.showNext();
    }
}

/*
 * Click handler for one banner shown by a RecyclerAdapter: it opens the banner with the adapter's
 * context, then sends an app_banner_click analytics event and flushes it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.common.ReadTracker;

public final class BannerClickListener implements View.OnClickListener {
    public final RecyclerAdapter owner;
    public final BannerInfo banner;

    public BannerClickListener(final RecyclerAdapter owner, final BannerInfo banner) {
        this.owner = owner;
        this.banner = banner;
    }

    @Override
    public final void onClick(final View view) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        JumpUtils.openBanner(owner.context, banner);
        Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_banner_click");
        event.put("banner_position", "派对活动中心");
        // The order is 1-based: the first banner (index 0) is sent as "1", and a banner no longer
        // in the adapter's items (index -1) is sent as "0".
        event.put("banner_order", (owner.getItems().indexOf(banner) + 1) + "");
        event.send();
        Analytics.flush();
    }

}

/*
 * Click handler for banner items in a MessageListFragment. It fetches the tapped BannerInfo from
 * the fragment's pageState and opens it through JumpUtils, then records and flushes an
 * app_banner_click analytics event.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.moment2.MessageListFragment;
import app.moment2.ViewInflateListener;

public final class BannerClickListener2 implements RecyclerAdapter.OnItemClickListener {
    public final ViewInflateListener owner;

    public BannerClickListener2(ViewInflateListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View view, int pos) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewInflateListener listener = this.owner;
        MessageListFragment fragment = listener.owner;
        int pageIndex = MessageListFragment.pageIndex;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cast assumes the item at this position in pageState is a BannerInfo.
        BannerInfo bannerInfo = (BannerInfo) fragment.pageState.getItem(pos);
        JumpUtils.openBanner(listener.owner.getActivity(), bannerInfo);
        Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_banner_click");
        event.put("banner_position", "\u8baf\u606f\u9875");
        // The order is sent 1-based: pos 0 goes out as "1".
        event.put("banner_order", String.valueOf(pos + 1));
        event.send();
        Analytics.flush();
    }
}

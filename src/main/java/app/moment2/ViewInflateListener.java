/*
 * When LayoutSwitcher reports an inflated layout, adds that view as a header to the owning
 * MessageListFragment's adapter and sets up the BannerView inside it. The banner goes into the
 * owner's cacheHelper field and a new BannerAdapter into pageState. Clicks on the banner go to a
 * BannerClickListener2. A banner list request, answered through a ListCallback for the owner, is
 * sent only when that adapter reports no data.
 */
package app.moment2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.core.HttpClient;

import carousel.BannerView;

import unnamed.ApiParams;
import unnamed.BannerAdapter;
import unnamed.BannerClickListener2;
import unnamed.Dimens;
import unnamed.LayoutSwitcher;

public final class ViewInflateListener implements LayoutSwitcher.Callback {
    public final MessageListFragment owner;

    public ViewInflateListener(MessageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onInflated(int res, View view) {
    	ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MessageListFragment.getAdapter(this.owner).addHeaderView(view);
        this.owner.cacheHelper = (BannerView) view.findViewById(R.id.ed);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the banner's indicator in the bottom end corner, with a 5 dp bottom margin and a 24
        // dp right margin.
        params.gravity = Gravity.BOTTOM|Gravity.END;
        params.bottomMargin = Dimens.dp(5.0f);
        params.rightMargin = Dimens.dp(24.0f);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.owner.cacheHelper.indicator.setLayoutParams(params);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.owner.cacheHelper.setAspectRatio(0.24166666f);
        BannerAdapter bannerAdapter = new BannerAdapter();
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.owner.pageState = bannerAdapter;
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.owner.cacheHelper.setAdapter(bannerAdapter);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The click listener is set after pageState holds the same adapter the banner uses, so
        // clicks on shown banners reach BannerClickListener2.
        this.owner.pageState.setOnItemClickListener(new BannerClickListener2(this));
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // pageState was just set to the new adapter, so this checks that adapter's count. The
        // request for banner list 512 is sent whenever the count is zero or less.
        if (this.owner.pageState.getDataCount() <= 0) {
            HttpClient.requestWithCallback(ApiParams.ActivityApi.bannerListParams(512), new ListCallback(this.owner));
        }
    }
}

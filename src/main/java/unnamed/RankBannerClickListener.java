package unnamed;

import android.content.Intent;

import com.youth.banner.listener.OnBannerListener;

import app.feed.RankActivity;

/**
 * A click on one of the ranking screen's top ranks opens the ranking page on that rank's tab.
 */
public final class RankBannerClickListener implements OnBannerListener {
    public final RankingFragment fragment;

    public RankBannerClickListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnBannerClick(Object data, int position) {
        RankActivity.selectedTab = position;
        fragment.startActivity(new Intent(fragment.requireContext(), RankActivity.class));
    }
}

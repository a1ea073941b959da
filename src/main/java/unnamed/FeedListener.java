package unnamed;

import app.moment2.ProfileFeedFragment;

/** Asks the profile's feed page (ProfileFeedFragment) for its next page when its list's last row is shown. */
public final class FeedListener implements LoadMoreListener {
    public final ProfileFeedFragment host;

    public FeedListener(ProfileFeedFragment host) {
        this.host = host;
    }

    @Override
    public void onLoadMore() {
        host.loadPage(host.pageIndex);
    }
}

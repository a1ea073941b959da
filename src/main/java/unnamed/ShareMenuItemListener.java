package unnamed;

import android.view.MenuItem;

/**
 * The share action of PageOneFragment's toolbar (shown while the gift map may be shared). Sharing the map as a
 * moment (ShareMenuAction, gift.shareGiftMapMoment) is left out of the build, so the tap is not taken.
 */
public final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final PageOneFragment fragment;

    public ShareMenuItemListener(PageOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}

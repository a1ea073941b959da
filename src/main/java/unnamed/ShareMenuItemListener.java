package unnamed;

import android.view.MenuItem;

import com.ysl.talk.R;

/**
 * The share action of PageOneFragment's toolbar (shown while the gift map may be shared): asks, and on confirm
 * shares the map as a moment (ShareMenuAction, gift.shareGiftMapMoment).
 */
public final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final PageOneFragment fragment;

    public ShareMenuItemListener(PageOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SelectionFragment dialog = new SelectionFragment();
        dialog.message = fragment.getString(R.string.giftmap_share_prompt);
        dialog.listener = new ShareMenuAction(fragment);
        dialog.show(fragment.getChildFragmentManager(), "share");
        return true;
    }
}

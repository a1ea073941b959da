/*
 * Handles the watch row of the profile more menu: it closes the popup and calls the activity's
 * watchUser, whose result later closes the page.
 */
package app.gift2;

import android.view.View;

public final class WatchClickListener implements View.OnClickListener {

    public final MoreMenuItems moreMenuItems;

    public WatchClickListener(MoreMenuItems menuItems) {
        this.moreMenuItems = menuItems;
    }

    @Override
    public void onClick(final View v) {
        if (moreMenuItems.profileActivity.popupMenu != null) {
            moreMenuItems.profileActivity.popupMenu.dismiss();
        }

        moreMenuItems.profileActivity.watchUser();
    }
}

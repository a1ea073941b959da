/*
 * Handles the rank row of the profile more menu. It closes the popup and, when the viewed uid is
 * positive, opens a web view. The URL joins the configured base, the uid, a fixed source of 1 and
 * the usid. A report event is recorded after launch.
 */
package app.gift2;

import unnamed.UrlConfig;
import android.content.Intent;
import android.view.View;

import com.ysl.talk.R;

import app.ui.WebViewActivity;

import unnamed.JumpUtils;
import app.bottle.ReportManager;

public final class RankClickListener implements View.OnClickListener {

    public final MoreMenuItems moreMenuItems;

    public RankClickListener(MoreMenuItems menuItems) {
        this.moreMenuItems = menuItems;
    }

    @Override
    public void onClick(final View v) {
        if (moreMenuItems.profileActivity.popupMenu != null) {
            moreMenuItems.profileActivity.popupMenu.dismiss();
        }

        // A uid of 0 or below does nothing beyond closing the popup.
        if (moreMenuItems.profileActivity.requirePresenter().userInfo.getValue().getUid() > 0) {
            Intent intent = new Intent(moreMenuItems.profileActivity.getActivity(), WebViewActivity.class);
            // The title is passed as a string resource id, not as text.
            intent.putExtra("actionbar_title", R.string.a35);

            final String url = UrlConfig.reportUrl + moreMenuItems.profileActivity.requirePresenter().userInfo.getValue().getUid()
                    + "&source=1"
                    + "&usid=" + moreMenuItems.profileActivity.requirePresenter().userInfo.getValue().getUsid();

            intent.putExtra("base_webview_url", url);
            JumpUtils.safeStartActivity(moreMenuItems.profileActivity, intent);

            ReportManager.notifyUid(355);
        }
    }
}

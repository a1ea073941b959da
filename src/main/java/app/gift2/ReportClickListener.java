/*
 * Shares the viewed profile from the more menu. It closes the popup and copies the current user's
 * fields into ShareParams. It then creates a ShareHelper stored on the activity, so onDestroy can
 * release it. Finally it either shares at once or shows the share window.
 */
package app.gift2;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import unnamed.ItemData;
import app.bottle.ReportManager;
import unnamed.ShareHelper;
import unnamed.ShareParams;
import unnamed.SharePopupWindow;

public final class ReportClickListener implements View.OnClickListener {

    public final MoreMenuItems moreMenuItems;

    public ReportClickListener(MoreMenuItems menuItems) {
        this.moreMenuItems = menuItems;
    }

    @Override
    public void onClick(final View v) {
        if (moreMenuItems.profileActivity.popupMenu != null) {
            moreMenuItems.profileActivity.popupMenu.dismiss();
        }

        ItemData item = moreMenuItems.profileActivity.requirePresenter().userInfo.getValue();
        ShareParams ps = new ShareParams();
        ps.setTitle(item.getNickname());
        ps.setUsid(item.getUsid());
        ps.setAvatar(item.getAvatar());
        ps.setIntro(item.getIntro());
        // The range is joined with a dash; for example, a start of 18 and an end of 25 give
        // "18-25".
        ps.setRange(item.getRangeStart() + "-" + item.getRangeEnd());
        ps.setLink(item.getLink());
        ps.setImage(item.getImage());

        // The window is created and handed to the helper even on the path where it is never shown.
        SharePopupWindow window = new SharePopupWindow(moreMenuItems.profileActivity.getActivity(), null);
        moreMenuItems.profileActivity.shareHelper = ShareHelper.create(moreMenuItems.profileActivity.getActivity(), window);
        moreMenuItems.profileActivity.shareHelper.setParams(ps);
        // When ps.getChannel() is non-empty, the window opens at the bottom of the activity's
        // decor view instead of sharing directly.
        if (TextUtils.isEmpty(ps.getChannel())) {
            // 不显示窗口，直接分享
            moreMenuItems.profileActivity.shareHelper.share();
        } else {
            window.showAtLocation(moreMenuItems.profileActivity.getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        ReportManager.notifyUid(356);
    }
}

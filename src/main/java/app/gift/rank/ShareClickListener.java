/*
 * Handles a tap on the share item of the more popup. It closes the popup, fills a new ShareInfo
 * from the presenter's current SongRoomInfo, and hands it to a ShareHelper bound to a new
 * ShareDialog. The helper is stored on the host activity, whose onDestroy releases it. Whether the
 * ShareInfo has a URL decides between sharing at once and showing the dialog.
 */
package app.gift.rank;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.bottle.ReportManager;

import app.bottle2.BottleInfoPresenter;

import unnamed.SongRoomInfo;
import unnamed.ShareDialog;
import unnamed.ShareHelper;
import unnamed.ShareInfo;

/**
 * 更多菜单点击监听器 - 点击时显示分享对话框
 */
public final class ShareClickListener implements View.OnClickListener {

    /**
     * Gives access to the host activity, whose popup, presenter and shareHelper field this
     * listener reads and writes.
     */
    public final HeaderViewFactory factory;

    /**
     * 构造函数
     * 
     * @param factoryInstance HeaderViewFactory 实例
     */
    public ShareClickListener(HeaderViewFactory factoryInstance) {
        this.factory = factoryInstance;
    }

    /**
     * 隐藏更多弹出窗口，收集分享信息后直接分享或显示分享对话框
     * 
     * @param view 被点击的视图
     */
    @Override
    public final void onClick(View view) {
        HeaderViewFactory headerViewFactory = this.factory;
        
        // 隐藏更多弹出窗口
        if (headerViewFactory.host.morePopup != null) {
            headerViewFactory.host.morePopup.dismiss();
        }
        
        UserProfileActivity userProfileActivity = headerViewFactory.host;
        
        // The info is read when the click happens, so the share reflects whatever the presenter
        // holds at that moment.
        SongRoomInfo songRoomInfo = ((BottleInfoPresenter) userProfileActivity.presenter).current.getValue();
        
        // 创建分享信息对象
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(songRoomInfo.getNick());
        shareInfo.setUsid(songRoomInfo.getUsid());
        shareInfo.setAvatar(songRoomInfo.getAvatar());
        shareInfo.setBottle(songRoomInfo.getBottle());
        
        // 副标题：名称-艺术家
        shareInfo.setSubtitle(songRoomInfo.getName() + "-" + songRoomInfo.getArtist());
        shareInfo.setDesc(songRoomInfo.getDesc());
        shareInfo.setPhotos(songRoomInfo.getPhotos());
        
        // 创建分享对话框
        final ShareDialog shareDialog = new ShareDialog(userProfileActivity.getActivity());
        
        // 创建分享助手
        userProfileActivity.shareHelper = ShareHelper.create(userProfileActivity.getActivity(), shareDialog);
        // Assigning the field replaces any helper made by an earlier click, so onDestroy only sees
        // the most recent one.
        userProfileActivity.shareHelper.setShareInfo(shareInfo);
        
        // TextUtils.isEmpty treats null and "" alike, so either case calls shareNow instead of
        // showing the dialog.
        if (TextUtils.isEmpty(shareInfo.getUrl())) {
            userProfileActivity.shareHelper.shareNow();
        } else {
            // 显示分享对话框
            shareDialog.showAtLocation(
                userProfileActivity.getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM,
                0, 0
            );
        }
        
        ReportManager.noop();
    }
}

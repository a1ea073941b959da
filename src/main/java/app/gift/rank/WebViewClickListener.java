/*
 * Handles the more-popup item that opens a web page for the shown user. It closes the popup and,
 * only when the presenter's current info has a uid above zero, starts WebViewActivity with a title
 * resource and a URL built from UrlConfig.reportUrl, the uid and the usid. When the uid is zero or
 * below, the tap only closes the popup.
 */
package app.gift.rank;

import android.content.Intent;
import android.view.View;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import app.bottle2.BottleInfoPresenter;

import app.ui.WebViewActivity;

import unnamed.UrlConfig;
import unnamed.JumpUtils;

/**
 * 更多菜单点击监听器 - 点击时跳转到 WebView 页面
 */
public final class WebViewClickListener implements View.OnClickListener {

    public final HeaderViewFactory factory;

    /**
     * 构造函数
     * 
     * @param factoryInstance HeaderViewFactory 实例
     */
    public WebViewClickListener(HeaderViewFactory factoryInstance) {
        this.factory = factoryInstance;
    }

    /**
     * 隐藏更多弹出窗口，UID 有效时打开 WebView 页面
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
        
        // 检查用户 UID 是否有效
        if (((BottleInfoPresenter) userProfileActivity.presenter).current.getValue().getUid() > 0) {
            // 构建 Intent
            Intent intent = new Intent(userProfileActivity.getActivity(), WebViewActivity.class);
            // The title is passed as a string resource id, an int, not as resolved text.
            intent.putExtra("actionbar_title", R.string.abm);  // 设置标题
            
            // 构建 WebView URL
            String reportUrl = UrlConfig.reportUrl;
            // uid and usid are read again from the presenter rather than saved from the check
            // above.
            int uid = ((BottleInfoPresenter) userProfileActivity.presenter).current.getValue().getUid();
            int usid = ((BottleInfoPresenter) userProfileActivity.presenter).current.getValue().getUsid();
            
            // 拼接完整 URL
            String url = reportUrl + uid + "&source=1&usid=" + usid;
            // The uid is appended straight after reportUrl with no separator; for example, uid 42
            // and usid 7 add "42&source=1&usid=7".
            intent.putExtra("base_webview_url", url);
            
            // 启动 WebView Activity
            JumpUtils.safeStartActivity(userProfileActivity.getActivity(), intent);
            
            ReportManager.noop();
        }
    }
}

package app.gift.rank;

import android.view.View;

/**
 * 更多菜单点击监听器 - 点击时结束 Activity
 */
public final class FinishClickListener implements View.OnClickListener {

    public final HeaderViewFactory factory;

    /**
     * 构造函数
     * 
     * @param factoryInstance HeaderViewFactory 实例
     */
    public FinishClickListener(HeaderViewFactory factoryInstance) {
        this.factory = factoryInstance;
    }

    /**
     * 隐藏更多弹出窗口并结束 Activity
     * 
     * @param view 被点击的视图
     */
    @Override
    public final void onClick(View view) {
        // The popup is dismissed first so it does not outlive the finishing activity.
        HeaderViewFactory headerViewFactory = this.factory;
        
        // 隐藏更多弹出窗口
        if (headerViewFactory.host.morePopup != null) {
            headerViewFactory.host.morePopup.dismiss();
        }
        
        // 结束 Activity
        headerViewFactory.host.finish();
    }
}

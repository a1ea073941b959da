package com.lxj.xpopup.core;

import android.content.Context;

/**
 * Stands in for XPopup's BubbleAttachPopupView (com.lxj.xpopup, not served): a BasePopupView kind that its callers tell apart.
 */
public class BubbleAttachPopupView extends BasePopupView {
    public BubbleAttachPopupView(Context context) {
        super(context);
    }
}

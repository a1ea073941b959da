package com.lxj.xpopup.core;

import android.content.Context;

/**
 * Stands in for XPopup's BottomPopupView (com.lxj.xpopup, not served): a BasePopupView kind that its callers tell apart.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }
}

package com.lxj.xpopup.core;

import android.content.Context;

/**
 * Stands in for XPopup's CenterPopupView (com.lxj.xpopup, not served): a BasePopupView kind that its callers tell apart.
 */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}

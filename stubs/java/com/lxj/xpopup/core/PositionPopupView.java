package com.lxj.xpopup.core;

import android.content.Context;

/**
 * Stands in for XPopup's PositionPopupView (com.lxj.xpopup, not served): a BasePopupView kind that its callers tell apart.
 */
public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }
}

package com.lxj.xpopup.core;

import android.content.Context;

/**
 * Stands in for XPopup's AttachPopupView (com.lxj.xpopup, not served): a BasePopupView kind that its callers tell apart.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}

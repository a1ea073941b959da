package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;

/**
 * Stands in for XPopup's PartShadowPopupView (com.lxj.xpopup, not served): an attached popup kind that its
 * callers tell apart.
 */
public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }
}

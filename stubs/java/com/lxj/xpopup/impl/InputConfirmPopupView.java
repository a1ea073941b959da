package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Stands in for XPopup's InputConfirmPopupView (com.lxj.xpopup, not served); r is the constant its callers
 * read (0).
 */
public class InputConfirmPopupView extends CenterPopupView {
    public static int r;

    public InputConfirmPopupView(Context context) {
        super(context);
    }
}

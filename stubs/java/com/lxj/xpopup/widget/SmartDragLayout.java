package com.lxj.xpopup.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Stands in for XPopup's SmartDragLayout (com.lxj.xpopup, not served): the drag container of bottom popups;
 * b scrolls it, h is its state (4: closed).
 */
public class SmartDragLayout extends FrameLayout {
    public final OverScroller b;
    public int h = 4;

    public SmartDragLayout(Context context) {
        super(context);
        b = new OverScroller(context);
    }
}

package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Stands in for MarqueeView (com.sunfusheng:marqueeview, not served): a ViewFlipper that shows its messages in turn,
 * one text line each. Its members keep the app build's names: m the messages, l the position shown, j and k the in
 * and out animations, b whether c (ms) overrides their duration, a() the line for a message.
 */
public class MarqueeView extends ViewFlipper {
    public List<? extends CharSequence> m;
    public int l;
    public int j = android.R.anim.fade_in;
    public int k = android.R.anim.fade_out;
    public boolean b;
    public int c = 1000;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView a(CharSequence message) {
        TextView view = (TextView) getChildAt((getDisplayedChild() + 1) % 3);
        if (view == null) {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setSingleLine();
        }
        view.setText(message);
        return view;
    }
}

/*
 * Frame layout that adopts the first ViewPager2 child added to it. Accessibility queries and
 * actions go to that pager, and touch handling goes to the pager's first child when that child is
 * a ViewGroup. While such a child exists, the layout intercepts every gesture, so the pager's own
 * dispatch is bypassed and the inner view is driven from this layout's onTouchEvent. Without a
 * pager, or once it is removed, each override falls back to plain FrameLayout behaviour.
 */
package app.widget3;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.common.ReadTracker;

import kotlin.jvm.internal.Intrinsics;

/**
 * 包装ViewPager2，将触摸事件和无障碍事件转交给ViewPager2及其内部的RecyclerView
 */
public final class PagerFrameLayout extends FrameLayout {
    /**
     * Set by onViewAdded and cleared by onViewRemoved; while one is held, further ViewPager2
     * children are ignored.
     */
    public ViewPager2 pager;

    @Override
    public final CharSequence getAccessibilityClassName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewPager2 vp = this.pager;
        CharSequence className = vp != null ? vp.getAccessibilityClassName() : null;
        return className != null ? className : super.getAccessibilityClassName();
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewPager2 vp = this.pager;
        if (vp != null) {
            vp.onInitializeAccessibilityNodeInfo(info);
        } else {
            super.onInitializeAccessibilityNodeInfo(info);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View child = pager != null ? pager.getChildAt(0) : null;
        if (child instanceof ViewGroup) {
            // 先让内部RecyclerView处理拦截判断，再由自身拦截全部事件
            ViewGroup recyclerView = pager != null && pager.getChildAt(0) instanceof ViewGroup ? (ViewGroup) pager.getChildAt(0) : null;
            if (recyclerView != null) {
                recyclerView.onInterceptTouchEvent(ev);
            }
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View child = pager != null ? pager.getChildAt(0) : null;
        boolean b = false;
        if (child instanceof ViewGroup) {
            ViewGroup recyclerView = pager != null && pager.getChildAt(0) instanceof ViewGroup ? (ViewGroup) pager.getChildAt(0) : null;
            if (recyclerView != null) {
                // The inner view's answer becomes this layout's. If it returns false for
                // ACTION_DOWN, the layout gets no further events from that gesture.
                b = recyclerView.onTouchEvent(ev);
            }
        } else {
            return super.onTouchEvent(ev);
        }
        return b;
    }

    @Override
    public final void onViewAdded(View child) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewAdded(child);
        if (pager == null && child instanceof ViewPager2) {
            pager = (ViewPager2) child;
        }
    }

    @Override
    public final void onViewRemoved(View child) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewRemoved(child);
        // Null-safe equality, so removing any other child keeps the pager reference.
        if (Intrinsics.areEqual(pager, child)) {
            pager = null;
        }
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewPager2 vp = this.pager;
        return vp != null ? vp.performAccessibilityAction(action, arguments) : super.performAccessibilityAction(action, arguments);
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View child = pager != null ? pager.getChildAt(0) : null;
        if (child instanceof ViewGroup) {
            // While the inner view exists, disallow requests from descendants go to it instead of
            // FrameLayout's default handling.
            ViewGroup recyclerView = pager != null && pager.getChildAt(0) instanceof ViewGroup ? (ViewGroup) pager.getChildAt(0) : null;
            if (recyclerView != null) {
                recyclerView.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    public PagerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClipChildren(false);
    }

    public PagerFrameLayout(Context context) {
        this(context, null, 6, 0);
    }

    public PagerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public PagerFrameLayout(Context context, AttributeSet attrs, int mask,
                            int marker) {
        // Bit 2 of mask replaces attrs with null, and defStyleAttr is always 0. The one-argument
        // constructor passes 6, which has bit 2 set, so attrs becomes null. The two-argument
        // constructor passes 4, which has it clear, so attrs is kept.
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }
}

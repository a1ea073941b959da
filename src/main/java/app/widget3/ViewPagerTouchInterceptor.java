/*
 * FrameLayout that wraps one scrollable child inside a ViewPager2 and decides, per gesture,
 * whether the pager may take the touch. On each intercept it finds the nearest ViewPager2 ancestor
 * and checks whether its first child can scroll along the pager's axis. If so, it toggles
 * requestDisallowInterceptTouchEvent on its direct parent. It never intercepts itself and returns
 * whatever FrameLayout decides.
 */
package app.widget3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.common.ReadTracker;

public final class ViewPagerTouchInterceptor extends FrameLayout {
    public float lastX;
    /**
     * Position of the last DOWN; MOVE deltas are measured from it, not from the previous move.
     */
    public float lastY;

    public final boolean canScrollInDirection(float delta, int orientation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Direction is the negated sign of the finger movement, e.g. delta +30 asks whether the
        // child can scroll toward -1, and a zero delta asks with 0. Only the first child is
        // checked, and with no child the answer is false. Orientation 0 checks horizontal
        // scrolling, 1 vertical, and any other value throws.
        int direction = -(int) Math.signum(delta);
        View child = null;
        boolean canScroll = false;
        switch (orientation) {
            case 0:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (this.getChildCount() > 0) {
                    child = this.getChildAt(0);
                }
                if (child != null) {
                    canScroll = child.canScrollHorizontally(direction);
                }
                break;
            case 1:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (this.getChildCount() > 0) {
                    child = this.getChildAt(0);
                }
                if (child != null) {
                    canScroll = child.canScrollVertically(direction);
                }
                break;
            default:
                throw new IllegalArgumentException();
        }
        return canScroll;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);

        // Walk up the hierarchy to the nearest ViewPager2.
        ViewParent parent = this.getParent();
        View ancestor = parent instanceof View ? (View) parent : null;
        while (ancestor != null && !(ancestor instanceof ViewPager2)) {
            ViewParent next = ancestor.getParent();
            ancestor = next instanceof View ? (View) next : null;
        }
        ViewPager2 pager = ancestor instanceof ViewPager2 ? (ViewPager2) ancestor : null;

        if (pager != null) {
            int orientation = pager.getOrientation();
            // ViewPager2 orientation 0 is horizontal and 1 vertical. A child that cannot scroll
            // either way leaves the parent's interception untouched.
            boolean isScrollable = canScrollInDirection(-1.0F, orientation) || canScrollInDirection(1.0F, orientation);

            if (isScrollable) {
                boolean isHorizontal = orientation == 0;
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = e.getX();
                        lastY = e.getY();
                        // Blocking parents at DOWN gives the child first claim on the gesture
                        // until MOVE decides.
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = e.getX() - lastX;
                        float deltaY = e.getY() - lastY;
                        // The cross axis is halved before comparing. In a horizontal pager, dx 20
                        // and dy 50 give 25 > 20, so the gesture counts as vertical; dy 30 gives
                        // 15, so it does not.
                        boolean isVertical = Math.abs(deltaY) * (isHorizontal ? 0.5F : 1.0F)
                                > Math.abs(deltaX) * (isHorizontal ? 1.0F : 0.5F);
                        int touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
                        // Moves within the touch slop leave the parent blocked until the axis is clear.
                        if (Math.abs(deltaX) * (isHorizontal ? 1.0F : 0.5F) <= touchSlop
                                && Math.abs(deltaY) * (isHorizontal ? 0.5F : 1.0F) <= touchSlop) {
                            break;
                        }

                        // A gesture across the pager's axis is released to the parent. Along the
                        // axis the child keeps it only while it can scroll in the finger's
                        // direction; after that the pager may page.
                        if (isHorizontal == isVertical) {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (canScrollInDirection(isHorizontal ? deltaX : deltaY, orientation)) {
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    public ViewPagerTouchInterceptor(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    public ViewPagerTouchInterceptor(Context context) {
        super(context);
        ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }
}

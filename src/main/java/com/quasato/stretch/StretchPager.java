/*
 * A ViewPager that lets the user drag past the first or last page with growing resistance, then
 * animates back to a page-aligned position on release. dispatchTouchEvent records each gesture:
 * the active pointer, its axis, deltaX and whether an edge stretch has begun. While isDragging is
 * set, onTouchEvent takes over moves from the normal pager and starts scrollAnimator on release.
 * onAnimationUpdate then scrolls toward snapTarget, which is fixed at ACTION_DOWN, and clears the
 * shared state when the animation ends.
 */
package com.quasato.stretch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

public class StretchPager extends ViewPager implements ValueAnimator.AnimatorUpdateListener {


    // bit 0x01: stretch before the first page, bit 0x10: stretch after the last page
    public final int edgeMask        = 17;
    /**
     * Tracked pointer: the first pointer on down, replaced by any pointer that goes down later.
     */
    public int       activePointerId;
    /**
     * Stays true from down until a move decides whether the gesture is horizontal.
     */
    public boolean   directionPending;
    public boolean   isHorizontalDrag;
    public int       lastX           = 0;
    public int       lastY           = 0;
    /**
     * Horizontal movement since lastX, computed in dispatchTouchEvent and reused by onTouchEvent
     * as the scroll step.
     */
    public int       deltaX          = 0;
    public boolean   isDragging      = false;

    /**
     * Runs from 0 to 1 only to supply an eased fraction over 300 ms.
     */
    public final ValueAnimator scrollAnimator = ValueAnimator.ofInt(0, 1);
    public int scrollStartX    = 0;
    /**
     * Total scroll already applied by the running animation, so each frame applies only the
     * increment.
     */
    public int animatedOffset  = 0;
    public int snapTarget;
    public boolean isAnimating = false;
    /**
     * False when a down arrives mid-animation, and cleared once release starts the animation, so
     * each gesture starts it at most once.
     */
    public boolean canDrag     = false;


    public StretchPager(Context context) {
        this(context, null);
    }

    public StretchPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.setDuration(300);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int pointerIndex;
        switch (event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_MOVE:
                pointerIndex = event.findPointerIndex(activePointerId);
                if (getAdapter() == null || -1 == pointerIndex)
                    break;

                int ex_x = (int)event.getX(pointerIndex);
                deltaX = ex_x - lastX;
                if(directionPending){
                    int dx = deltaX;
                    int dy = (int)event.getY(pointerIndex) - lastY;
                    // Horizontal wins only when |dx| > |dy|, for example dx=5, dy=-3.
                    if(dx != 0 && (dy == 0 || dx != dy)){
                        directionPending = false;
                        isHorizontalDrag = Math.abs(dx) > Math.abs(dy);
                    }
                }
                if(isHorizontalDrag) {
                    // lastX advances only for horizontal gestures.
                    lastX = ex_x;
                    if(isDragging==false){
                        // Latches on when dragging right on the first page or left on the last
                        // page. With count 3, item 2 and deltaX -4, the stretch starts.
                        isDragging = canDrag && ((1 & edgeMask) > 0
                                        && 0 == getCurrentItem() && 0 < deltaX
                                || (0x10 & edgeMask) > 0
                                            && getAdapter().getCount() == (getCurrentItem() + 1) && 0 > deltaX
                        );
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                canDrag = !isAnimating;
                if(canDrag) {
                    scrollStartX = getScrollX();
                    int tmpWidth = getWidth();
                    // Rounds to the nearest page: width 1080 and scroll 1700 give 1.57, which
                    // rounds to 2, so snapTarget is 2160.
                    int scrollX = (int) Math.round(scrollStartX * 1.0 / tmpWidth);
                    snapTarget = scrollX * tmpWidth;
                }
                directionPending = true;
                isHorizontalDrag = false;
                lastX = (int)event.getX();
                lastY = (int)event.getY();
                activePointerId = event.getPointerId(0);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        int snap_distance = snapTarget - getScrollX();
        // Multiplies the fraction by the original distance (remaining plus applied). With a
        // distance of -200 at fraction 0.5 and -60 already applied, the target is -100, so this
        // frame scrolls -40.
        int anim = (int) ((fraction > 1.0F ? 1.0 : fraction) * (snap_distance + animatedOffset));
        anim -= animatedOffset;
        animatedOffset += anim;

        scrollBy(anim, 0);

        // completion code
        if(1.0F <= fraction || 0 == snap_distance) {
            scrollAnimator.removeAllUpdateListeners();
            removeView(null);
            removeView(null);
            animatedOffset = 0;
            isAnimating = false;
            isDragging = false;
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        getChildAt(getChildCount() - 1);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Stretch handling applies only after dispatchTouchEvent has set isDragging; otherwise
        // normal paging runs.
        if(isDragging) {
            int j;
            int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
            switch (actionMasked) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (canDrag) {
                        canDrag = false;
                        getScrollX();
                        isAnimating = true;
                        scrollAnimator.addUpdateListener(this);
                        scrollAnimator.start();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (getAdapter() == null || -1 == event.findPointerIndex(activePointerId)) {
                        return true;
                    }
                    // With width 1000, smooth is 800 and scrollLimit is 720. Within 720 px of the
                    // start, each move scrolls 0.75·|dx|; between 720 and 800 it scrolls 1 px;
                    // beyond 800 it stops.
                    final int smooth = getWidth() * 8 / 10;
                    int dx = deltaX;
                    final int scrollLimit = (int) (smooth * 0.9);
                    int distance = Math.abs(getScrollX() - scrollStartX);
                    double by;
                    if (distance > scrollLimit) {
                        by = (distance > smooth ? 0 : 1);
                    } else {
                        by = Math.abs(dx) * 0.75;
                    }

                    // The sign is negated so a finger moving right lowers scrollX, exposing space
                    // before the first page.
                    scrollBy((int) (Math.signum(-dx) * by), 0);
                    return true;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The new pointer takes over, and lastX resets so its delta starts from its
                    // own position.
                    j = event.getActionIndex();
                    float x = event.getX(j);
                    lastX = (int) x;
                    activePointerId = event.getPointerId(j);
                    return true;
            }
        }
        return super.onTouchEvent(event);
    }

}

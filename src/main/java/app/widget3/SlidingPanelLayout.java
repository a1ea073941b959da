/*
 * Vertical two-panel layout built from its first two children, which must both exist. The first
 * child fills the view at the top, and the second is laid out the same size but pushed down by the
 * first child's measured height. A ViewDragHelper moves either child at half the finger's speed
 * and shifts the other child by the same amount. On release it slides the dragged child to one of
 * two stops, chosen by fling speed or distance past a threshold. A gesture detector limits
 * interception to mostly vertical scrolls, and computeScroll steps the settle animation.
 */
package app.widget3;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import app.common.ReadTracker;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SlidingPanelLayout extends ViewGroup {
    /**
     * Sensitivity 10 divides the helper's touch slop by ten, so drags start after less movement.
     */
    public final ViewDragHelper dragHelper;

    public final GestureDetectorCompat gestureDetector;

    /**
     * Measured height of the first child, refreshed by each layout at rest; it is the travel
     * distance between the two stops.
     */
    public int headerHeight;

    public View topView;
    public View bottomView;

    public static final int INITIAL_POSITION = 0;
    /**
     * Distance past rest that a slow release needs to reach the far stop. The constructor turns 60
     * into 60 dp in pixels, for example 180 px at density 3.
     */
    public int settleThreshold = 60;

    public SlidingPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settleThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60, getResources().getDisplayMetrics());
        dragHelper = ViewDragHelper.create(this, 10.0f, new DragCallback());
        // 8 is ViewDragHelper.EDGE_BOTTOM.
        dragHelper.setEdgeTrackingEnabled(8);
        gestureDetector = new GestureDetectorCompat(getContext(), new ScrollGestureListener());

    }

    @Override
    public final void computeScroll() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
            if (bottomView.getTop() != 0) {
                topView.getTop();
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The detector must see every event, so it runs before the helper rather than inside the
        // && below, where short-circuiting could skip it.
        boolean ev1 = gestureDetector.onTouchEvent(ev);
        boolean result = false;
        try {
            result = dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Intercepts only when the helper wants the gesture and the detector saw a mostly vertical
        // scroll; ACTION_DOWN alone never qualifies, since onScroll fires only on moves.
        return result && ev1;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        System.out.println("onLayout:" + l + " " + t + " " + r + " " + b);
        if (topView == null) {
            topView = getChildAt(0);
        }
        if (bottomView == null) {
            bottomView = getChildAt(1);
        }
        // At rest, both children get full bounds and the lower one is shifted down, so a 400 px
        // header puts its top at 400. Otherwise the current positions are kept, so a relayout
        // during a drag or settle does not snap the panels back.
        if (topView.getTop() == 0) {
            topView.layout(0, 0, r - l, b - t);
            bottomView.layout(0, 0, r - l, b - t);

            headerHeight = topView.getMeasuredHeight();
            bottomView.offsetTopAndBottom(headerHeight);
        } else {
            topView.layout(topView.getLeft(), topView.getTop(), topView.getRight(), topView.getBottom());
            bottomView.layout(bottomView.getLeft(), bottomView.getTop(), bottomView.getRight(), bottomView.getBottom());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Helper exceptions are swallowed. Returning true keeps the whole gesture coming to
            // this view.
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
        }
        return true;
    }

    public final class DragCallback extends ViewDragHelper.Callback {
        private int dragRemainder;

        @Override
        public final boolean tryCaptureView(View child, int pointerId) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return true;
        }

        @Override
        public final int clampViewPositionVertical(View child, int pos, int dy) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Halves the drag. With remainder 0 and dy 5, total is 5, the view moves 2 and 1 is
            // kept; the next dy 5 gives total 6, a move of 3 and remainder 0. So 10 px of finger
            // travel moves the view 5 px. pos is not used.
            int total = dy + dragRemainder;
            dragRemainder = total % 2;
            return child.getTop() + (total / 2);
        }

        @Override
        public final int getViewVerticalDragRange(View child) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // A positive range is what lets the helper turn vertical movement past slop into a
            // drag of this child.
            return child.getHeight();
        }

        @Override
        public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The helper has already moved the dragged child, so each branch shifts only the other
            // one by the same dy.
            if (changedView == topView) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                bottomView.offsetTopAndBottom(dy);
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (changedView == bottomView) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                topView.offsetTopAndBottom(dy);
            }
            ViewCompat.postInvalidateOnAnimation(SlidingPanelLayout.this);
        }

        /**
         * 滚动松手实现粘滞效果
         */
        @Override
        public final void onViewReleased(View releasedChild, float xvel, float yvel) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int finalTop;
            // The top child only settles at 0 or -headerHeight. With threshold 180, a slow release
            // at -200 hides the header, while one at -150 returns it to 0; an upward fling over
            // 6000 px/s always hides it.
            if (releasedChild == topView) {
                float farVelocity = 6000.0F;
                if (yvel < -farVelocity) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    finalTop = -headerHeight;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                } else {
                    int childTop = releasedChild.getTop();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (childTop < -settleThreshold) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        finalTop = -headerHeight;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    } else {
                        finalTop = INITIAL_POSITION;
                    }
                }
            } else {
                // Any other child settles at 0 or headerHeight. With a 400 px header and threshold
                // 180, a release at top 250 goes to 400 and one at 100 goes to 0; a downward fling
                // over 6000 px/s always goes to 400.
                float closeVelocity = 6000.0F;
                if (yvel > closeVelocity) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    finalTop = headerHeight;
                } else {
                    int childTop = releasedChild.getTop();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (childTop > settleThreshold) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        finalTop = headerHeight;
                    } else {
                        finalTop = INITIAL_POSITION;
                    }
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // computeScroll then advances the slide each frame, and onViewPositionChanged carries
            // the other panel along.
            if (dragHelper.smoothSlideViewTo(releasedChild, INITIAL_POSITION, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(SlidingPanelLayout.this);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        }
    }

    public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            boolean shouldHandle;
            // Ties count as horizontal, so only a strictly vertical-dominant scroll lets
            // onInterceptTouchEvent intercept.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                // 纵向滑动事件
                shouldHandle = true;
            } else {
                shouldHandle = false;
            }
            return shouldHandle;
        }
    }
}

/*
 * Implements a CoordinatorLayout behavior for a sheet whose top ranges from 0 to the bottom of an
 * anchor view found by id. onLayoutChild caches the views, places the sheet for the current state
 * and creates the ViewDragHelper. The touch methods feed that helper, which moves the sheet
 * through dragCallback. On release the sheet settles toward one end, and SettleRunnable steps the
 * animation until it sets the final state. All these paths share the state, ignoreDrag and
 * lastTouchY fields.
 */
package app.gift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ysl.talk.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.common.ReadTracker;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;
import unnamed.Dimens;
import androidx.core.view.ViewCompat;

// Lets a sheet be dragged vertically between the bottom of an anchor view
// (state 3) and the top (state 4). The sheet's bottom padding follows its
// offset and its background fades as it moves.

public class PanelBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Half the anchor's height, recomputed on each layout; onViewReleased uses it as the
     * expand/collapse boundary when the release has no vertical velocity.
     */
    public int halfExpandOffset;
    /**
     * Y of the last ACTION_DOWN; both touch methods compare later MOVE positions against it, using
     * the drag helper's touch slop.
     */
    public int lastTouchY;
    public ViewDragHelper dragHelper;
    /**
     * True when the current gesture must not move the sheet: it is set on a DOWN outside the grab
     * band, on UP or CANCEL, and when onInterceptTouchEvent finds the scrollable child missing or
     * hidden.
     */
    public boolean ignoreDrag = true;

    /**
     * Values in use are 1 dragging, 2 settling, 3 at the anchor bottom and 4 at the top; 1 matches
     * ViewDragHelper.STATE_DRAGGING.
     */
    public int state = 3; // STATE_COLLAPSED

    /**
     * Refreshed on every layout; the anchor is dereferenced without a null check in layout,
     * clamping and release, so the layout must contain it.
     */
    public WeakReference<View> anchorRef;
    public WeakReference<View> scrollRef;
    public WeakReference<V> sheetRef;
    public VelocityTracker velocityTracker;

    // Touches further than this above the sheet's top don't start a drag
    public static final int PEEK_THRESHOLD_PX = Dimens.dpToPx(22.0f);

    // ── Behavior overrides ──────────────────────────────────────────────

    public PanelBehavior() {
        super();
    }

    public PanelBehavior(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coor, V sheet, int layoutDirection) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Top before the parent lays the child out; the dragging and settling cases shift the
        // sheet back to it, so a relayout mid-gesture keeps the sheet's position.
        int top = sheet.getTop();
        coor.onLayoutChild(sheet, layoutDirection);
        this.sheetRef = new WeakReference(sheet);
        this.anchorRef = new WeakReference(coor.findViewById(R.id.abx));
        this.scrollRef = new WeakReference(coor.findViewById(R.id.a6_));

        int state = this.state;
        switch (state) {
            case 4: // EXPANDED
                sheet.offsetTopAndBottom(0);
                applyOffset(0, sheet);
                break;
            case 3: // COLLAPSED
                // offsetTopAndBottom is relative to the freshly laid-out top, so collapsing moves
                // the sheet down by the anchor's bottom and pads it by the same amount.
                int bottom = this.anchorRef.get().getBottom();
                sheet.offsetTopAndBottom(bottom);
                applyOffset(this.anchorRef.get().getBottom(), sheet);
                break;
            case 1: // DRAGGING
            case 2: // SETTLING
                int i = top - sheet.getTop();
                sheet.offsetTopAndBottom(i);
                applyOffset(sheet.getTop(), sheet);
                break;
        }
        if (this.dragHelper == null) {
            this.dragHelper = ViewDragHelper.create(coor, this.dragCallback);
        }
        // For example, an anchor 600 px tall gives 300, so a zero-velocity release with the sheet
        // top at 250 expands and one at 350 collapses.
        this.halfExpandOffset = this.anchorRef.get().getHeight() / 2;
        return true;
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout coor, V sheet, int parentWidthSpec, int parentHeightSpec, int sheetWidthSpec, int sheetHeightSpec) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Use default measurement
        return super.onMeasureChild(coor, sheet, parentWidthSpec, parentHeightSpec, sheetWidthSpec, sheetHeightSpec);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coor, V sheet, MotionEvent ev) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        WeakReference<View> scrollRef = this.scrollRef;
        View scrollableChild;
        if (scrollRef == null) {
            scrollableChild = null;
        } else {
            scrollableChild = scrollRef.get();
        }
        // Without a visible scrollable child nothing is intercepted and the gesture is marked
        // ignored.
        if (scrollableChild == null || !scrollableChild.isShown()) {
            this.ignoreDrag = true;
            return false;
        }

        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
                tracker.recycle();
                this.velocityTracker = null;
            }
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ev.getX();
                this.lastTouchY = (int) ev.getY();
                // The grab band runs from PEEK_THRESHOLD_PX above the sheet top down to the sheet
                // top plus the scrollable child's bottom; with top 400, a 44 px threshold and
                // child bottom 300, DOWN at y 356 to 700 can drag.
                this.ignoreDrag = (ev.getY() < (sheet.getTop() - PEEK_THRESHOLD_PX))
                        || (ev.getY() > (sheet.getTop() + scrollableChild.getBottom()));
                break;
            case MotionEvent.ACTION_MOVE: break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.ignoreDrag = true;
                break;
        }

        // Intercepts when the helper already wants the gesture, or on a MOVE that travels more
        // than the touch slop from the DOWN point while no drag is in progress; ignored gestures
        // never intercept.
        boolean shouldIntercept = !this.ignoreDrag && dragHelper != null && dragHelper.shouldInterceptTouchEvent(ev);
        return shouldIntercept
                || ((action == MotionEvent.ACTION_MOVE)
                    && !this.ignoreDrag
                    && this.state != 1
                    && dragHelper != null
                    && (Math.abs((float) this.lastTouchY - ev.getY()) > (float) dragHelper.getTouchSlop()));
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coor, V sheet, View view2, View view3, int direction, int nestedScroll) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coor, V sheet, MotionEvent ev) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        WeakReference<View> scrollRef = this.scrollRef;
        View scrollableChild = scrollRef == null ? null : scrollRef.get();
        if (scrollableChild == null || !scrollableChild.isShown()) {
            return false;
        }

        int action = ev.getActionMasked();
        // While a drag is already in progress, a new DOWN is consumed without reaching the helper.
        boolean shouldIntercept = this.state == 1 && (action == MotionEvent.ACTION_DOWN);
        if (shouldIntercept) {
            return true;
        }

        if (this.dragHelper != null) {
            this.dragHelper.processTouchEvent(ev);
        }

        if (action == MotionEvent.ACTION_DOWN) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
                tracker.recycle();
                this.velocityTracker = null;
            }
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(ev);

        // Past the touch slop the sheet itself is captured explicitly; captureChildView skips
        // tryCaptureView, so this works even though that check only accepts the scrollable child.
        if (action == MotionEvent.ACTION_MOVE
                && !this.ignoreDrag
                && (Math.abs(this.lastTouchY - ev.getY()) > this.dragHelper.getTouchSlop())) {
            dragHelper.captureChildView(sheet, ev.getPointerId(ev.getActionIndex()));
        }
        return !this.ignoreDrag;
    }

    // ── Drag callback ───────────────────────────────────────────────────

    public final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public final int clampViewPositionVertical(View child, int top, int dy) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // For example, with the anchor bottom at 800, a proposed top of 900 becomes 800 and a
            // proposed top of -20 becomes 0.
            return MathUtils.clamp(top, 0, anchorRef.get().getBottom());
        }

        @Override
        public final int getViewVerticalDragRange(View child) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return anchorRef.get().getBottom();
        }

        @Override
        public final void onViewDragStateChanged(int n) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Only the dragging state is mapped here; the settling and final states are set by
            // onViewReleased and SettleRunnable.
            if (n == 1) {
                setState(1);
            }
        }

        @Override
        public final void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WeakReference<View> anchorRef = PanelBehavior.this.anchorRef;
            if ((anchorRef == null ? null : anchorRef.get()) != null) {
                View sheet = sheetRef.get();
                applyOffset(sheet.getTop(), sheet);
            }
        }

        @Override
        public final boolean tryCaptureView(View child, int pointerId) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return (state != 1)
                    && (scrollRef != null && (child == scrollRef.get()))
                    && child.getVisibility() == View.VISIBLE;
        }

        @Override
        public final void onViewReleased(View releasedChild, float dx, float dy) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int target;
            int nextState;
            WeakReference<V> sheetRef = PanelBehavior.this.sheetRef;
            if (sheetRef != null) {
                View sheet = sheetRef.get();
                // The second float is the vertical release velocity: any upward fling expands to
                // 0, any downward fling collapses to the anchor bottom, and only a zero velocity
                // falls back to the halfExpandOffset comparison.
                if (dy < 0.0f) {
                    target = 0;
                    nextState = 4;
                } else if (dy == 0.0f) {
                    if (sheet.getTop() < halfExpandOffset) {
                        target = 0;
                        nextState = 4;
                    } else {
                        target = anchorRef.get().getBottom();
                        nextState = 3;
                    }
                } else {
                    target = anchorRef.get().getBottom();
                    nextState = 3;
                }
                // If the sheet is already at the target, settleCapturedViewAt returns false and
                // the final state is set at once; otherwise the state becomes settling and
                // SettleRunnable drives the animation.
                if (dragHelper.settleCapturedViewAt(sheet.getLeft(), target)) {
                    setState(2);
                    SettleRunnable runnable = new SettleRunnable(sheet, nextState);
                    ViewCompat.postOnAnimation(sheet, runnable);
                } else {
                    setState(nextState);
                }
            }
        }
    };

    // ── Helper: drag/state/alpha ────────────────────────────────────────

    public final void setState(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.state != state) {
            this.state = state;
        }
    }

    public final void applyOffset(int offset, View sheet) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        sheet.setPadding(sheet.getPaddingLeft(), sheet.getPaddingTop(), sheet.getPaddingRight(), offset);
        Drawable bg = sheet.getBackground();
        View anchor = anchorRef.get();
        if (bg != null && anchor != null) {
            int maxOffset = anchor.getBottom();
            if (maxOffset > 0) {
                // Alpha falls linearly from 240 at offset 0 to 110 at the anchor bottom, using
                // integer division; with a maximum of 800, offset 400 gives 240 - 65 = 175.
                bg.setAlpha(240 - (offset * 130 / maxOffset));
            }
        }
    }

    // ── Settle Runnable: post-flick animation ───────────────────────────

    public final class SettleRunnable implements Runnable {
        public final View view;
        public final int targetState;

        public SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Each frame advances the settle; while the sheet is still moving, the offset is
            // applied and the runnable reposts itself, and once it stops, or if there is no
            // helper, the target state is set.
            if ((PanelBehavior.this.dragHelper == null) || !PanelBehavior.this.dragHelper.continueSettling(true)) {
                PanelBehavior.this.setState(targetState);
            } else {
                applyOffset(view.getTop(), view);
                View child = view;
                ViewCompat.postOnAnimation(child, this);
            }
        }
    }
}

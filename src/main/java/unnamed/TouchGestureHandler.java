/*
 * Turns touch events for a ZoomAttacher into drags and flings by tracking a single active pointer,
 * and builds a ScaleGestureDetector for pinch zoom. A drag starts once the finger has moved the
 * touch slop from where it went down. Each later move translates the owner's user matrix, unless a
 * scale is in progress, and decides whether the parent view may intercept. On lift, a fast enough
 * drag starts a Flinger bounded by how far the displayed content extends past the view. The
 * pointer index used to read coordinates is recomputed from activePointerId at the end of every
 * event.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class TouchGestureHandler {
    public final GestureListener listener;
    public boolean isDragging;
    public float lastX;
    public float lastY;
    public final float touchSlop;
    public final float minFlingVelocity;
    public final ScaleGestureDetector scaleDetector;
    /**
     * -1 means no pointer is tracked; onTouchEvent then looks up pointer id 0 when computing
     * activePointerIndex.
     */
    public int activePointerId = -1;
    /**
     * Set at the end of the previous event, so each event reads coordinates with the index worked
     * out from the one before.
     */
    public int activePointerIndex = 0;
    /**
     * Exists from ACTION_DOWN until ACTION_UP or ACTION_CANCEL recycles it, and is null outside a
     * gesture.
     */
    public VelocityTracker velocityTracker;

    public TouchGestureHandler(Context context, ZoomAttacher.GestureCallback listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    public final void onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                // A fresh tracker for each gesture; lastX and lastY become the origin that the
                // slop test measures from.
                VelocityTracker velocityTracker = VelocityTracker.obtain();
                this.velocityTracker = velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                try {
                    // When the stored index is out of range for this event, getX throws and the
                    // first pointer's coordinates are used instead.
                    lastX = ev.getX(this.activePointerIndex);
                } catch (Exception e) {
                    lastX = ev.getX();
                }
                try {
                    lastY = ev.getY(this.activePointerIndex);
                } catch (Exception e) {
                    lastY = ev.getY();
                }
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float thisX;
                try {
                    thisX = ev.getX(this.activePointerIndex);
                } catch (Exception e) {
                    thisX = ev.getX();
                }
                float thisY;
                try {
                    thisY = ev.getY(this.activePointerIndex);
                } catch (Exception e) {
                    thisY = ev.getY();
                }
                float dx = thisX - lastX;
                float dy = thisY - lastY;
                if (!this.isDragging) {
                    // Until dragging starts, lastX and lastY stay at the down point, so the test
                    // uses the total distance moved. With slop 8, a move of (3, 4) gives 5 and is
                    // ignored; a later total of (6, 8) gives 10, starts the drag and translates by
                    // the full (6, 8).
                    this.isDragging = Math.sqrt((double) ((dx * dx) + (dy * dy))) >= touchSlop;
                }
                if (this.isDragging) {
                    final ZoomAttacher.GestureCallback listener = (ZoomAttacher.GestureCallback) this.listener;
                    final ZoomAttacher owner = listener.owner;
                    // During a pinch the matrix is not moved and the parent's intercept state is
                    // left as it was.
                    if (!owner.gestureHandler.scaleDetector.isInProgress()) {
                        owner.userMatrix.postTranslate(dx, dy);
                        owner.updateMatrix();
                        ViewParent parent = owner.view.getParent();
                        // When intercept is allowed and not blocked, the parent is released only
                        // if the edge test below passes, and is otherwise left as it was; in every
                        // other case the parent is told not to intercept.
                        if (owner.allowParentIntercept && !owner.gestureHandler.scaleDetector.isInProgress() && !owner.blockParentIntercept) {
                            // the parent may take over, depending on the edge state and the drag direction
                            if (owner.horizontalEdge == 2 || (owner.horizontalEdge == 0 && dx >= 1.0f) || (owner.horizontalEdge == 1 && dx <= -1.0f)
                                    || (owner.verticalEdge == 0 && dy >= 1.0f) || (owner.verticalEdge == 1 && dy <= -1.0f)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // The reference point moves only while dragging, so each later move translates
                    // by the step since the previous move.
                    lastX = thisX;
                    lastY = thisY;
                    VelocityTracker velocityTracker = this.velocityTracker;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                        break;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel drops the tracker without flinging.
                activePointerId = -1;

                VelocityTracker velocityTracker = this.velocityTracker;
                if(velocityTracker != null) {
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                // A tap, or movement under the slop, ends here with no fling; the tracker is still
                // recycled below.
                if (this.isDragging && this.velocityTracker != null) {
                    float thisX;
                    try {
                        thisX = ev.getX(this.activePointerIndex);
                    } catch (Exception e) {
                        thisX = ev.getX();
                    }
                    lastX = thisX;
                    float thisY;
                    try {
                        thisY = ev.getY(this.activePointerIndex);
                    } catch (Exception e) {
                        thisY = ev.getY();
                    }
                    lastY = thisY;
                    VelocityTracker velocityTracker = this.velocityTracker;
                    velocityTracker.addMovement(ev);
                    // Velocities are in pixels per second because the units argument is 1000
                    // milliseconds.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vX = velocityTracker.getXVelocity();
                    float vY = velocityTracker.getYVelocity();
                    // The faster axis decides: vX -50 and vY 900 against a minimum of 150 gives a
                    // maximum of 900, so a fling starts.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        final ZoomAttacher.GestureCallback listener = (ZoomAttacher.GestureCallback) this.listener;
                        final ZoomAttacher owner = listener.owner;
                        ZoomAttacher.Flinger flinger = owner.new Flinger(owner.view.getContext());
                        owner.flingRunnable = flinger;
                        final View view = owner.view;
                        final int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                        final int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                        // Velocities are negated because the scroller works in scroll offsets,
                        // which are the negative of the content's translation (startX is
                        // -displayRect.left).
                        int velX = (int) -vX;
                        int velY = (int) -vY;
                        owner.checkBounds();
                        final RectF displayRect = owner.getDisplayRect(owner.getDrawMatrix());
                        if(displayRect != null) {
                            // Example: a content width of 1000 and a display rect with left -300
                            // and width 2000 give startX 300, minX 0 and maxX 1000; a rect no
                            // wider than the view pins both bounds to startX, so there is no
                            // horizontal scroll.
                            final int startX = Math.round(-displayRect.left);
                            final int minX, maxX;
                            if(viewWidth < displayRect.width()) {
                                maxX = Math.round(displayRect.width() - viewWidth);
                                minX = 0;
                            } else {
                                maxX = startX;
                                minX = startX;
                            }
                            final int startY = Math.round(-displayRect.top);
                            final int minY, maxY;
                            if(viewHeight < displayRect.height()) {
                                maxY = Math.round(displayRect.height() - viewHeight);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = startY;
                            }
                            flinger.currentX = startX;
                            flinger.currentY = startY;
                            // The scroller is not started when both offsets already equal their
                            // maxima; currentX and currentY are set to the start offsets either
                            // way.
                            if(startX != maxX || startY != maxY) {
                                flinger.scroller.fling(startX, startY, velX, velY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }
                        // Posted even when displayRect is null, in which case the Flinger's
                        // scroller was never started.
                        view.post(owner.flingRunnable);
                    }
                }
                VelocityTracker velocityTracker = this.velocityTracker;
                if(velocityTracker != null) {
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // The lifted pointer's index comes from the action bits. If it was the active
                // pointer, tracking moves to index 1 when index 0 lifted and to index 0 otherwise,
                // and lastX and lastY jump there so the next move is measured from the new finger.
                final int index = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(index);
                if (pointerId == activePointerId) {
                    final int newPointerIndex = index == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
            }
        }
        // After UP or CANCEL activePointerId is -1, so pointer id 0 is looked up; findPointerIndex
        // gives -1 when that id is absent, which makes the next getX(index) calls throw and fall
        // back.
        activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
    }

}

/*
 * A floating view that the user can press and drag around the screen, or tap to open a dialog. A
 * press posts a 100 ms runnable that arms dragging, and any pointer movement before then cancels
 * it. Once armed, onInterceptTouchEvent claims the following moves, and onTouchEvent turns each
 * move into changes of the end and bottom margins, clamped to the screen. A release that never
 * armed dragging, while the inflated root is visible, calls DialogManager's showRocket.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.runtime.CallCounter;

import unnamed.DialogManager;
import unnamed.DimenUtils;
import unnamed.DraggableBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocaleUtils;

/**
 * 可拖拽视图
 */
public final class DraggableView extends RelativeLayout {

    /**
     * Screen size is read once at construction and is used only as the clamp bounds in moveView.
     */
    public final int screenWidth = DimenUtils.getScreenWidth();
    public final int screenHeight = DimenUtils.getScreenHeight();
    /**
     * Raw screen coordinates of the last handled pointer position. moveView measures each step
     * from these and then updates them.
     */
    public int lastRawX;
    public int lastRawY;
    /**
     * Pointer position in this view's own coordinates at ACTION_DOWN, compared by isStationary.
     */
    public int downX;
    public int downY;
    /**
     * Set by pressRunnable once the pointer has been held for 100 ms; cleared by cancelPress.
     */
    public boolean dragReady;
    /**
     * Kept in a field so that removeCallbacks in cancelPress matches the same instance that was
     * posted.
     */
    public final Runnable pressRunnable;

    /**
     * Null until the runnable posted from onFinishInflate runs; moveView leaves the view in place
     * while it is null.
     */
    public ViewGroup.MarginLayoutParams layoutParams;

    public DraggableBinding binding;

    public DraggableView(Context context) {
        this(context, null);
    }

    public DraggableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.pressRunnable = () -> enableDrag(this);
        initView();
    }
    
    // 分离初始化方法
    private void initView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        binding = DraggableBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void onFinishInflate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onFinishInflate();
        // Posting defers the read to a later pass of the message queue, after the parent has
        // assigned layout params.
        post(() -> captureLayoutParams(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downX = (int) event.getX();
                downY = (int) event.getY();
                postDelayed(pressRunnable, 100L);
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true intercepts the gesture, so later events go to this view's
                // onTouchEvent instead of to its children.
                if (dragReady) {
                    return true;
                }
                // isStationary uses a zero threshold, so any change in position cancels the
                // pending arm.
                if (!isStationary(event)) cancelPress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelPress();
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Action codes: 0 is down, 2 is move, 1 is up, 3 is cancel.
        Integer action = event != null ? event.getAction() : null;
        if (action != null && action == 0) {
        } else if (action != null && action == 2) {
            if (dragReady) {
                moveView(event, event.getX() - lastRawX, event.getY() - lastRawY);
            }
        } else if (action != null && action == 1 || action != null && action == 3) {
            // An unarmed release counts as a tap. An armed release ends the drag without opening
            // anything.
            if (!dragReady && binding.getRoot().getVisibility() == View.VISIBLE) {
                DialogManager.getInstance().showRocket();
            }
            cancelPress();
        }
        return super.onTouchEvent(event);
    }

    // 分离的私有方法
    private void cancelPress() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        dragReady = false;
        removeCallbacks(pressRunnable);
    }
    
    private boolean isStationary(MotionEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return Math.abs(event.getX() - downX) <= 0
                && Math.abs(event.getY() - downY) <= 0;
    }
    
    private void moveView(MotionEvent event, float dx, float dy) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Deltas are previous minus current, so a finger moving toward the end edge or downward
        // shrinks the end or bottom margin, and the view follows it. Example: lastRawX 500 and
        // rawX 480 give deltaX 20, which raises the end margin by 20 px in a left-to-right layout.
        // The multiplier flips X for right-to-left layouts, where the end edge is on the left.
        int deltaX = lastRawX - rawX;
        int deltaY = lastRawY - rawY;
        lastRawX = rawX;
        lastRawY = rawY;
        int multiplier = LocaleUtils.isRtlLayout() ? -1 : 1;
        ViewGroup.MarginLayoutParams params = layoutParams;
        if (params != null) {
            params.setMarginEnd(params.getMarginEnd() + (deltaX * multiplier));
            params.bottomMargin += deltaY;
            
            if (params.getMarginEnd() <= 0) {
                params.setMarginEnd(0);
            }
            if (params.getMarginEnd() <= 0) {
                params.setMarginEnd(0);
            }
            // Keeps the view on screen: the end margin stays between 0 and screenWidth minus the
            // measured width. The bottom margin is limited the same way against screenHeight
            // below.
            if (params.getMarginEnd() + getMeasuredWidth() >= screenWidth) {
                params.setMarginEnd(screenWidth - getMeasuredWidth());
            }

            if (params.bottomMargin <= 0) {
                params.bottomMargin = 0;
            }
            if (params.bottomMargin + getMeasuredHeight() >= screenHeight) {
                params.bottomMargin = screenHeight - getMeasuredHeight();
            }
            
            setLayoutParams(layoutParams);
        }
    }

    private static final void enableDrag(DraggableView view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "this$0");
        view.dragReady = true;
    }

    private static final void captureLayoutParams(DraggableView view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "this$0");
        // The cast throws if the parent's layout params are not margin params.
        view.layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

}

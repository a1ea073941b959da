/*
 * Forwards a touch that lands outside a dialog's content to the dialog as an outside touch. The
 * content rectangle is rebuilt on each touch from the content view's bounds, shifted by the window
 * offset taken at construction. Touches inside are left to normal dispatch. Touches outside are
 * copied and rewritten so the dialog's own touch handling treats them as outside.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener2 implements View.OnTouchListener {
    public final int rectLeft;
    public final int rectTop;
    public final int touchSlop;
    public final Dialog dialog;

    public OutsideTouchListener2(Dialog dialog, Rect window) {
        this.dialog = dialog;
        this.rectLeft = window.left;
        this.rectTop = window.top;
        ViewConfiguration vc = ViewConfiguration.get(dialog.getContext());
        // Kept for devices before API 28, where the outside point must lie beyond this slop.
        this.touchSlop = vc.getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);
        // Content bounds are shifted by the window's left/top so they share the event's coordinate
        // space. For example, content at left 10 with rectLeft 40 gives minX 50.
        int minX = contentView.getLeft() + rectLeft;
        int maxX = minX + contentView.getWidth();
        int minY = contentView.getTop() + rectTop;
        int maxY = minY + contentView.getHeight();
        RectF contentViewRect = new RectF(minX, minY, maxX, maxY);
        if (contentViewRect.contains(event.getX(), event.getY())) {
            // Returning false lets the view handle touches inside the content as usual.
            return false;
        }

        // Entering here means that the user touched the area outside the dialog's content
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On API 28 and above, only a release becomes ACTION_OUTSIDE; other outside actions
            // pass through unchanged.
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Before API 28 the touch is reported as a DOWN placed beyond the window touch slop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            // This overrides any action set above. With a slop of 16 the copy becomes a DOWN at
            // (-17, -17), just past the slop, so it counts as outside the window.
            outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // Reports the touch as a click so accessibility click handling sees it.
        v.performClick();
        // Let the dialog handle the outside touch
        return dialog.onTouchEvent(outsideEvent);
    }
}

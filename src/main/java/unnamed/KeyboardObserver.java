package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of its height the keyboard counts as shown, with that height.
 */
public final class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public Listener listener;
    public int keyboardHeight;

    public KeyboardObserver(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int total = rootView.getHeight();
        int height = total - visible.bottom;
        if (height <= total / 4) {
            height = 0;
        }
        if (height == keyboardHeight) {
            return;
        }
        keyboardHeight = height;
        if (listener != null) {
            if (height > 0) {
                listener.onKeyboardShown(height);
            } else {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface Listener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }
}

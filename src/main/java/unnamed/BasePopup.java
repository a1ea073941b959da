package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup window that the app's popups extend: it takes focus, closes on a tap outside it and, unless
 * setDimEnabled(false), dims the screen behind it while it shows. onDismiss runs when it closes,
 * then the listener set with setOnDismissListener.
 */
public class BasePopup extends PopupWindow implements PopupWindow.OnDismissListener {
    public final Context context;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean dimEnabled = true;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setOnDismissListener(this);
    }

    public void setDimEnabled(boolean enabled) {
        dimEnabled = enabled;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (dimEnabled) {
            setBackgroundAlpha(0.5f);
        }
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onDismiss() {
        if (dimEnabled) {
            setBackgroundAlpha(1f);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}

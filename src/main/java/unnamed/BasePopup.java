package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup window that the app's popups extend: full width and as tall as its content unless they
 * size it, it takes focus, closes on a tap outside it and, unless setDimEnabled(false), dims the screen behind it while it shows. onDismiss runs when it closes,
 * then the listener set with setOnDismissListener. As the touch listener of its content view it
 * closes on a touch that lands outside that view.
 */
public class BasePopup extends PopupWindow implements PopupWindow.OnDismissListener, View.OnTouchListener {
    public final Context context;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean dimEnabled = true;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setOnDismissListener(this);
    }

    public void setDimEnabled(boolean enabled) {
        dimEnabled = enabled;
    }

    /** A small popup beside its anchor (ProfileListFragment's comment menu): the screen behind it is not dimmed. */
    public void setupDefaults() {
        setDimEnabled(false);
    }

    /** The room menu's (MenuPopup's) name: a popup at the foot of the room screen, the screen behind it not dimmed (not public: GiftPanelDialog has a private init of its own). */
    void init() {
        setDimEnabled(false);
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

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                || (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= view.getWidth() || y < 0 || y >= view.getHeight()));
        if (outside) {
            dismiss();
        }
        return outside;
    }

    private void setBackgroundAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}

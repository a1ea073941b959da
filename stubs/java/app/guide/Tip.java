/*
 * TipBuilder fills the package-private fields; show() builds the dimmed overlay and keeps it in
 * overlay, and cancel() clears that field before removing the layer, so a repeated show() or
 * cancel() does nothing until the other one has run.
 */
package app.guide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the highlight-guide library's guide (not served): an overlay over the activity's window, dimmed by the
 * builder's alpha, with each component's view placed above its target view (below it when there is no room above).
 */
public final class Tip {

    public interface Component {
        View getView(LayoutInflater inflater);
    }

    public interface VisibilityListener {
        void onShown();

        void onDismissed();
    }

    View target;
    int alpha;
    boolean autoDismiss;
    VisibilityListener listener;
    final List<Component> components = new ArrayList<>();
    private FrameLayout overlay;

    Tip() {
    }

    public void show(Activity activity) {
        if (overlay != null || activity == null || target == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        if (autoDismiss) {
            layer.setOnClickListener(v -> cancel());
        }
        Rect rect = new Rect();
        target.getGlobalVisibleRect(rect);
        int[] origin = new int[2];
        decor.getLocationOnScreen(origin);
        rect.offset(-origin[0], -origin[1]);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : components) {
            View view = component.getView(inflater);
            view.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = Math.max(0, Math.min(rect.centerX() - width / 2, decor.getWidth() - width));
            params.topMargin = rect.top >= height ? rect.top - height : rect.bottom;
            layer.addView(view, params);
        }
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = layer;
        if (listener != null) {
            listener.onShown();
        }
    }

    public void cancel() {
        FrameLayout layer = overlay;
        if (layer == null) {
            return;
        }
        overlay = null;
        if (layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        if (listener != null) {
            listener.onDismissed();
        }
    }
}

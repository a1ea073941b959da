package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import overlay.ItemProvider;
import overlay.Timer;

/**
 * Stands in for the highlight-guide library's builder (not served), under the names HintPopup calls: create() lays an
 * overlay over the target view's screen, dimmed by the overlay alpha, with each item's view in the order of their
 * priorities, tells the callback it is shown and hands back the shown overlay; an outside touch dismisses it when set.
 */
public final class Builder {
    public interface Callback {
        void onDismiss();

        void onShown();
    }

    View target;
    int overlayAlpha;
    boolean outsideTouchable;
    Callback callback;
    final List<ItemProvider> items = new ArrayList<>();

    public Builder setTargetView(View view) {
        target = view;
        return this;
    }

    public Builder setOverlayAlpha(int alpha) {
        overlayAlpha = alpha;
        return this;
    }

    public Builder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public Builder addItem(ItemProvider item) {
        items.add(item);
        return this;
    }

    public Builder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public Timer create() {
        ViewGroup root = (ViewGroup) (target instanceof ViewGroup ? target : target.getRootView());
        FrameLayout layer = new FrameLayout(root.getContext());
        layer.setBackgroundColor(Color.argb(overlayAlpha, 0, 0, 0));
        Timer shown = new Timer(layer, () -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });
        if (outsideTouchable) {
            layer.setOnClickListener(v -> shown.dismiss());
        }
        List<ItemProvider> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingInt(ItemProvider::getPriority));
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        for (ItemProvider item : sorted) {
            View view = item.createView(inflater);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            layer.addView(view);
        }
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (callback != null) {
            callback.onShown();
        }
        return shown;
    }
}

package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A screen's content view that HeightAdjuster fits above the soft keyboard, and gives back its
 * fixed height when the keyboard goes away (0: none kept).
 */
public final class HeightHost {
    public final View contentView;
    public final int fixedHeight;

    public HeightHost(Activity activity, View contentView, int fixedHeight) {
        this.contentView = contentView;
        this.fixedHeight = fixedHeight;
        new KeyboardObserver(activity).setListener(new HeightAdjuster(this));
    }

    public static View getContentView(HeightHost host) {
        return host.contentView;
    }
}

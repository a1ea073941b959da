package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the spacer at the top of a screen drawn under the status bar that bar's height.
 */
public final class LayoutAdjustTask implements Runnable {
    public final Context context;
    public final View view;

    public LayoutAdjustTask(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = Dimens.getStatusBarHeight(context);
        view.setLayoutParams(lp);
    }
}

/*
 * Applies a page's chrome settings to a web view activity. It shows or hides the back view from
 * the JSON's showBack flag. It then either places the fragment container below R.id.aln with a
 * coloured status bar and dark icons, or drops that rule for a transparent bar without dark icons.
 * A blank JSON string counts as showBack 1. Unparseable JSON is logged and returns before any view
 * changes.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.WebViewActivity;

public final class ToolbarVisibilityTask implements Runnable {
    public final WebViewActivity activity;

    public ToolbarVisibilityTask(WebViewActivity activity, String str, boolean z) {
        this.activity = activity;
        this.json = str;
        this.collapse = z;
    }

    public final String json;

    /**
     * true selects the transparent status bar, no dark icons and no BELOW rule on the container.
     */
    public final boolean collapse;

    public final void run() {
        boolean showBack = true;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        try {
            // optInt defaults to 1, so a missing key shows the back view; any other value, for
            // example 0 or 2, hides it.
            showBack = StringUtils.isBlank(json) || new JSONObject(json).optInt("showBack", 1) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed payload leaves back-view visibility, layout and status bar exactly as
            // they were.
            return;
        }

        try {
            if (showBack) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                View back = this.activity.findViewById(R.id.p9);
                // A missing back view is skipped, and the layout and status bar steps still run.
                if (back != null) {
                    back.setVisibility(View.VISIBLE);
                }
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                View back = this.activity.findViewById(R.id.p9);
                if (back != null) {
                    back.setVisibility(View.GONE);
                }
            }

            // The cast requires the container's parent to be a RelativeLayout; otherwise the
            // exception is caught below and the remaining steps are skipped.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.activity.fragmentContainer.getLayoutParams();
            if (collapse) {
                ToolbarHelper.setStatusBarStyle(this.activity, Color.TRANSPARENT);
                ToolbarHelper.clearDarkIcons(this.activity.getStatusBarWindow());
                params.removeRule(RelativeLayout.BELOW);
                // darkIcons records the icon style chosen in this branch, before updateStatusBar
                // runs.
                this.activity.darkIcons = false;
            } else {
                params.addRule(RelativeLayout.BELOW, R.id.aln);
                ToolbarHelper.setStatusBarStyle(this.activity, RcApplication.getAppValue(R.color.hs));
                ToolbarHelper.setDarkIcons(this.activity.getStatusBarWindow());
                this.activity.darkIcons = true;
            }
            this.activity.updateStatusBar();
            // Reassigning the changed params makes the view request a new layout so the rule
            // change takes effect.
            this.activity.fragmentContainer.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

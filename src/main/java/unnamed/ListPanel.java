/*
 * Panel pairing a list view with a placeholder, whose empty state showPlaceholder reveals.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import app.common.ReadTracker;
import app.widget4.PlaceholderView;

public final class ListPanel extends ViewCache {
    public ListView listView;
    public PlaceholderView placeholderView;

    public final void showPlaceholder() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View view = this.placeholderView;
        // Skips when no placeholder is set or it is already visible, so showEmpty runs only on the
        // change to visible.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            this.placeholderView.setVisibility(View.VISIBLE);
            this.placeholderView.showEmpty();
        }
    }
}

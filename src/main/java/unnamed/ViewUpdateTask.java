/*
 * Refreshes the badge text views of a GridBadgeDecoration, or detaches them all when removeViews
 * is set. In grid mode it rewrites each badge's text by its position and flags an update when a
 * badge is detached. After detaching or an update flag, it updates the owner's margins and
 * invalidates the header view's decorations.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.ysl.talk.R;

import java.util.HashMap;
import java.util.List;

import app.common.ReadTracker;

public final class ViewUpdateTask implements Runnable {
    public final GridBadgeDecoration owner;
    public final List itemList;
    public final boolean removeViews;

    public ViewUpdateTask(GridBadgeDecoration owner, List items, boolean removeViews) {
        this.owner = owner;
        this.itemList = items;
        this.removeViews = removeViews;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GridBadgeDecoration owner = this.owner;
        boolean gridMode = owner.isGridMode();
        List items = this.itemList;
        // A null list counts as zero items.
        int itemCount = items == null ? 0 : items.size();
        HashMap badgeViews = owner.badgeViews;
        // In grid mode 1, a badge count that differs from the item count forces an update.
        // Example: 3 items and 2 badges.
        boolean itemCountChanged = gridMode
                && owner.mode == 1
                && itemCount != badgeViews.size();
        boolean needsUpdate = itemCountChanged;

        int index = 0;
        boolean removeViews = this.removeViews;
        // The index follows the HashMap's iteration order, not the order in which badges were
        // added.
        for (Object item : badgeViews.values()) {
            TextView view = (TextView) item;
            ViewParent parent = view.getParent();

            // Detached views also lose their tag, so nothing keyed on it remains linked to them.
            if (removeViews) {
                if (parent != null) {
                    ((ViewGroup) parent).removeView(view);
                }

                view.setTag(R.id.pj, null);
                continue;
            }
            if (gridMode) {
                // a detached badge stops the pass and forces a refresh
                if (parent == null) {
                    needsUpdate = true;
                    break;
                }

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                view.setText(owner.buildBadgeText(index));
            }
            index++;
        }

        // With no header view, nothing is updated even when needsUpdate is set.
        if ((removeViews || needsUpdate) && owner.headerView != null) {
            owner.updateMargins();
            owner.headerView.invalidateItemDecorations();
        }
    }
}

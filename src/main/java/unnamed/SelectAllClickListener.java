/*
 * Click handler that re-applies all of the owner view's current items by passing a fresh copy of
 * `state.items` to `AnimatedView.applyItems` with 0.
 */
package unnamed;

import android.view.View;

import unnamed.AnimatedView;

import java.util.ArrayList;

public final class SelectAllClickListener implements View.OnClickListener {
    public final AnimatedView owner;

    public SelectAllClickListener(AnimatedView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        // Copying gives `applyItems` its own list, separate from the one held in the owner's
        // state.
        ArrayList items = new ArrayList();
        items.addAll(this.owner.state.items);
        AnimatedView.applyItems(this.owner, items, 0);
    }
}

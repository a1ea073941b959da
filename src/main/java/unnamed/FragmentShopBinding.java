/*
 * Holds the shop page's views, all passed in by the caller. These are a root and an action bar,
 * which are both CustomConstraintLayouts, a holder for the empty state, a list, a title, and buy,
 * use and give buttons as StyledTextViews. getRoot returns the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.widgets.CustomConstraintLayout;
import app.widget3.StyledTextView;

public final class FragmentShopBinding implements ViewBinding {
    public final CustomConstraintLayout rootView;
    public final CustomConstraintLayout actionBar;
    /**
     * This is a ViewBindingHolder, not a View, so showing or hiding the empty state goes through
     * whatever that holder offers.
     */
    public final ViewBindingHolder emptyLayout;
    public final RecyclerView recyclerView;
    public final StyledTextView buyButton;
    public final TextView titleView;
    public final StyledTextView useButton;
    public final StyledTextView giveButton;

    /**
     * All arguments are stored as given, without null checks. The order matters, especially for
     * the three StyledTextView buttons, which share a type.
     */
    public FragmentShopBinding(CustomConstraintLayout rootView, CustomConstraintLayout actionBar, ViewBindingHolder emptyLayout, RecyclerView recyclerView, StyledTextView buyButton, TextView titleView, StyledTextView useButton, StyledTextView giveButton) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.buyButton = buyButton;
        this.titleView = titleView;
        this.useButton = useButton;
        this.giveButton = giveButton;
    }

    @Override
    public View getRoot() {
        // Returns the outer layout, not the action bar.
        return rootView;
    }
}

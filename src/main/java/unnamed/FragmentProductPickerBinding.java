/*
 * Holds the product picker page's views, all supplied by the caller. These are a list, a
 * background layout, an action button, and title and description texts, with a
 * CustomConstraintLayout as the root. getRoot returns that root.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.widgets.CustomConstraintLayout;

/** Views of the product picker page (layout ej); the root also shows the page background. */
public final class FragmentProductPickerBinding implements ViewBinding {
    public final CustomConstraintLayout root;
    public final RecyclerView recyclerView;
    public final CustomConstraintLayout background;
    public final TextView actionButton;
    public final TextView titleText;
    public final TextView descriptionText;

    /**
     * Nothing is looked up or checked. The fields are exactly the arguments, in order, and two of
     * them are the same type.
     */
    public FragmentProductPickerBinding(CustomConstraintLayout root, RecyclerView recyclerView, CustomConstraintLayout background, TextView actionButton, TextView titleText, TextView descriptionText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.background = background;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public View getRoot() {
        // Returns the root passed in, typed as a plain View.
        return root;
    }
}

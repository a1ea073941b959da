/*
 * Binds the views of one item layout. bind looks up seven required children of a root that must be
 * a ConstraintLayout and wraps them in this holder; inflate creates the layout first and then
 * calls bind. A missing child stops binding with a NullPointerException naming the resource, and a
 * root of another type fails the cast.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ysl.talk.R;

import app.ui2.AvatarView;

public final class ItemLayoutBinding {
    public final ConstraintLayout root;
    public final ImageView imageView; // t6
    public final AvatarView customView; // wk
    public final TextView countText; // am9
    public final TextView labelText; // an8
    public final TextView subtitleText; // arv
    public final TextView detailText; // atn

    private ItemLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, AvatarView customView, TextView countText, TextView labelText, TextView subtitleText, TextView detailText, ConstraintLayout layout) {
        this.root = constraintLayout;
        this.imageView = imageView;
        this.customView = customView;
        this.countText = countText;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Lookups run in a fixed order and id is updated before each one, so the exception names the
     * first missing ID. For example, if t6 exists but wk does not, the message names wk. R.id.axf
     * must also be found for binding to succeed.
     */
    public static ItemLayoutBinding bind(View rootView) {
        int id = R.id.t6;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.wk;
            AvatarView customView;
            customView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
            if (customView != null) {
                id = R.id.am9;
                TextView countText;
                countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (countText != null) {
                    id = R.id.an8;
                    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (labelText != null) {
                        id = R.id.arv;
                        TextView subtitleText;
                        subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = R.id.atn;
                            TextView detailText;
                                    detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (detailText != null) {
                                id = R.id.axf;
                                ConstraintLayout layout;
                                layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (layout != null) {
                                    ItemLayoutBinding itemLayoutBinding = new ItemLayoutBinding(
                                            (ConstraintLayout)rootView,
                                            imageView, customView, countText, labelText, subtitleText,detailText,
                                            layout);
                                    return itemLayoutBinding;
                                }
                            }

                        }
                    }
                }
            }
        }

        // Reached only after some lookup returned null; getResourceName turns the remembered
        // numeric ID into its full resource name for the message.
        String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(errorMessage);
    }

    public static ItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new item view itself rather than the
        // parent, and bind needs that view as its root. The view is then attached by hand when
        // requested, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.e9, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ItemLayoutBinding.bind(view);
    }
}

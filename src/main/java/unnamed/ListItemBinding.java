/*
 * View binding for a list row. bind looks up each child by resource ID under the given root view
 * and fails at once when any child is absent. It stores the views it finds in final fields for
 * callers, and getRoot hands back the root layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

import app.widget3.SvgaPlayerView;
import app.widget3.UserBadgeView;

import app.ui.widgets.CustomLinearLayout;
import app.ui.widgets.CustomConstraintLayout;

import buttons.ActionButton;

public final class ListItemBinding implements mt5 {
    public final ActionButton firstButton;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final CustomLinearLayout badge;
    public final View divider;
    public final UserBadgeView icon;
    public final ActionButton secondButton;
    public final TextView label;
    public final CustomConstraintLayout root;
    public final CustomConstraintLayout container;

    public ListItemBinding(CustomConstraintLayout customConstraintLayout, ActionButton t, ActionButton t2, CustomConstraintLayout customConstraintLayout2, ImageView imageView, ImageView imageView2, CustomLinearLayout customLinearLayout, UserBadgeView userBadgeView, TextView textView, View view) {
        this.root = customConstraintLayout;
        this.firstButton = t;
        this.secondButton = t2;
        this.container = customConstraintLayout2;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.badge = customLinearLayout;
        this.icon = userBadgeView;
        this.label = textView;
        this.divider = view;
    }

    /**
     * Checks the child IDs in a fixed order and keeps the ID being tried in i, so the thrown
     * message names the first missing view.
     */
    public static ListItemBinding bind(View view) {
        int i = R.id.fw;
        // qc.T is called with the ID and the root view, and a null result marks a missing child.
        ActionButton t = (ActionButton) qc.T(R.id.fw, view);
        if (t != null) {
            i = R.id.fx;
            ActionButton t2 = (ActionButton) qc.T(R.id.fx, view);
            if (t2 != null) {
                // The root view itself is cast to the layout type and serves as both root and
                // container. A view of another type fails here with a ClassCastException instead
                // of the missing-view message.
                CustomConstraintLayout container = (CustomConstraintLayout) view;
                i = R.id.rv;
                ImageView imageView = (ImageView) qc.T(R.id.rv, view);
                if (imageView != null) {
                    i = R.id.v7;
                    ImageView imageView2 = (ImageView) qc.T(R.id.v7, view);
                    if (imageView2 != null) {
                        i = R.id.a1e;
                        CustomLinearLayout badge = (CustomLinearLayout) qc.T(R.id.a1e, view);
                        if (badge != null) {
                            i = R.id.aeu;
                            UserBadgeView icon = (UserBadgeView) qc.T(R.id.aeu, view);
                            if (icon != null) {
                                i = R.id.aje;
                                // This child must be present for binding to succeed, but no field
                                // keeps it.
                                if (((SvgaPlayerView) qc.T(R.id.aje, view)) != null) {
                                    i = R.id.apx;
                                    TextView label = (TextView) qc.T(R.id.apx, view);
                                    if (label != null) {
                                        i = R.id.b8j;
                                        View divider = qc.T(R.id.b8j, view);
                                        if (divider != null) {
                                            // The same layout object is passed for both the root
                                            // and the container parameters.
                                            return new ListItemBinding(container, t, t2, container, imageView, imageView2, badge, icon, label, divider);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the integer ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // unnamed.mt5
    public final View getRoot() {
        return this.root;
    }
}

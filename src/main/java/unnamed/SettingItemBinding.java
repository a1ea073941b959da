/*
 * Wraps one inflated settings row so callers reach its icon and title without their own lookups.
 * bind finds both children by id once, and getRoot hands back the row view itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ysl.talk.R;

import app.ui.widgets.CustomRelativeLayout;

/**
 * Views of one row of the mine screen (R.layout.mine_setting_item): its icon and title.
 */
public final class SettingItemBinding {
    private final CustomRelativeLayout rootView;

    public final ImageView icon;
    public final TextView title;

    private SettingItemBinding(CustomRelativeLayout rootView, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    public static SettingItemBinding bind(View view) {
        ImageView icon = ViewBindings.findChildViewById(view, R.id.mine_item_icon);
        TextView title = ViewBindings.findChildViewById(view, R.id.mine_item_title);
        // Both views are required: if either id is absent under the given view, binding fails at
        // once with an exception naming the row layout, instead of failing later on a null view.
        if (icon == null || title == null) {
            throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(R.layout.mine_setting_item));
        }
        // The cast assumes the view passed in is the row's root and is a CustomRelativeLayout; any
        // other view type fails here.
        return new SettingItemBinding((CustomRelativeLayout) view, icon, title);
    }

    public CustomRelativeLayout getRoot() {
        return rootView;
    }
}

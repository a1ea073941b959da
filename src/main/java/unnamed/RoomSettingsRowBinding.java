/*
 * Wraps one included row of the room settings screen. bind() finds the row's label and value views
 * inside the given view and fails fast if either is missing. The result exposes both views and the
 * row's LinearLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ysl.talk.R;

import app.badge.TextView2;

/**
 * Views of one row of the room settings screen (R.layout.room_settings_row): its label and value.
 */
public final class RoomSettingsRowBinding {
    private final LinearLayout rootView;

    public final TextView label;
    public final TextView2 text;

    private RoomSettingsRowBinding(LinearLayout rootView, TextView label, TextView2 text) {
        this.rootView = rootView;
        this.label = label;
        this.text = text;
    }

    public static RoomSettingsRowBinding bind(View view) {
        // findChildViewById searches only the descendants of view, so ids elsewhere on the screen
        // are not matched.
        TextView label = ViewBindings.findChildViewById(view, R.id.room_settings_row_label);
        TextView2 text = ViewBindings.findChildViewById(view, R.id.ac2);
        if (label == null || text == null) {
            // The message names the row layout resource to point to the broken layout; bind takes
            // the row view itself, which must be a LinearLayout for the cast below.
            throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(R.layout.room_settings_row));
        }
        return new RoomSettingsRowBinding((LinearLayout) view, label, text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}

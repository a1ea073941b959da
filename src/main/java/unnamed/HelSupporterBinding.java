/*
 * Holds the views of the supporter list layout. There are three top slots, each with a container,
 * an avatar, a name and a count, plus an empty-state view and the list for the remaining
 * supporters. inflate builds the layout without a parent, and the constructor looks up every child
 * by id once, so callers read fields instead of searching the tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.badge.AvatarImageView;
import app.badge.TextView2;
import app.ui.widgets.CustomRelativeLayout;

import com.ysl.talk.R;

/** The views of the supporter list screen (layout hel_supporter). */
public final class HelSupporterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CustomRelativeLayout topLayout1;
    public final CustomRelativeLayout topLayout2;
    public final CustomRelativeLayout topLayout3;
    public final AvatarImageView avatar1;
    public final AvatarImageView avatar2;
    public final AvatarImageView avatar3;
    public final TextView2 nameText1;
    public final TextView2 nameText2;
    public final TextView2 nameText3;
    public final TextView2 countText1;
    public final TextView2 countText2;
    public final TextView2 countText3;
    public final View emptyView;
    public final RecyclerView recyclerView;

    /**
     * findViewById returns null for an id that is not in this layout, so a field is null if its id
     * is dropped from the layout; the fields are assigned only here.
     */
    public HelSupporterBinding(LinearLayout rootView) {
        this.rootView = rootView;
        topLayout1 = rootView.findViewById(R.id.supporter_top1);
        topLayout2 = rootView.findViewById(R.id.supporter_top2);
        topLayout3 = rootView.findViewById(R.id.supporter_top3);
        avatar1 = rootView.findViewById(R.id.supporter_avatar1);
        avatar2 = rootView.findViewById(R.id.supporter_avatar2);
        avatar3 = rootView.findViewById(R.id.supporter_avatar3);
        nameText1 = rootView.findViewById(R.id.supporter_name1);
        nameText2 = rootView.findViewById(R.id.supporter_name2);
        nameText3 = rootView.findViewById(R.id.supporter_name3);
        countText1 = rootView.findViewById(R.id.supporter_count1);
        countText2 = rootView.findViewById(R.id.supporter_count2);
        countText3 = rootView.findViewById(R.id.supporter_count3);
        emptyView = rootView.findViewById(R.id.supporter_empty);
        recyclerView = rootView.findViewById(R.id.supporter_list);
    }

    public static HelSupporterBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false leaves the root unattached and without parent layout
        // params, so the caller must add getRoot() to a container itself. The cast requires the
        // layout's root element to be a LinearLayout.
        return new HelSupporterBinding((LinearLayout) inflater.inflate(R.layout.hel_supporter, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Binding for the uid_view layout: it holds the root RelativeLayout and three child views, each
 * found by id once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ysl.talk.R;

/** The views of a user's id tag, app.ui.uid.UidView (layout uid_view): the id, its state icon and the copy icon. */
public final class UidBinding implements ViewBinding {
    public final RelativeLayout container;
    public final TextView uidText;
    public final ImageView stateIcon;
    public final ImageView copyIcon;

    public UidBinding(RelativeLayout container) {
        this.container = container;
        // findViewById returns null for any id the layout lacks, which leaves that field null.
        uidText = container.findViewById(R.id.uid_text);
        stateIcon = container.findViewById(R.id.uid_state_icon);
        copyIcon = container.findViewById(R.id.uid_copy_icon);
    }

    public static UidBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.uid_view, parent, attachToParent);
        // When attaching, inflate returns the parent, so the new root is taken as the parent's
        // last child; otherwise the returned view is the root. Either way it must be a
        // RelativeLayout, or the cast throws.
        return new UidBinding((RelativeLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    @Override
    public RelativeLayout getRoot() {
        return container;
    }
}

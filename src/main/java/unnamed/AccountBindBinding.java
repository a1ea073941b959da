/*
 * Wraps an inflated account_bind layout. inflate builds its LinearLayout root with no parent, and
 * the constructor looks up the icon, the title, the description and the bind and unbind buttons by
 * id once. Callers then read these views from the fields instead of searching the tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ysl.talk.R;

/** The views of the account bind screens (layout account_bind). */
public final class AccountBindBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView bindButton;
    public final TextView unbindButton;

    public AccountBindBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when no view has the id, so each field is set only if
        // account_bind contains that view.
        icon = rootView.findViewById(R.id.account_bind_icon);
        titleText = rootView.findViewById(R.id.account_bind_title);
        descriptionText = rootView.findViewById(R.id.account_bind_description);
        bindButton = rootView.findViewById(R.id.account_bind_bind);
        unbindButton = rootView.findViewById(R.id.account_bind_unbind);
    }

    public static AccountBindBinding inflate(LayoutInflater inflater) {
        // The null parent and false mean the root is not attached to any container. The cast holds
        // only while account_bind's root is a LinearLayout.
        return new AccountBindBinding((LinearLayout) inflater.inflate(R.layout.account_bind, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

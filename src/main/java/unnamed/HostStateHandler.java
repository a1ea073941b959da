/*
 * Kotlin callback that takes a UserInfo2 and fills the fragment's supporter area. It shows the
 * count in parentheses, for example 12 becomes "(12)", then loads one avatar per image view and
 * makes the matching slot visible.
 */
package unnamed;

import android.widget.ImageView;

import java.util.List;

import app.im.UserInfo2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows the profile user's supporter count and the first three supporters' avatars. */
public final class HostStateHandler extends Lambda implements Function1 {
    public final BadgeRideFragment fragment;

    public HostStateHandler(BadgeRideFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final Object invoke(Object obj) {
        UserInfo2 user = (UserInfo2) obj;
        BadgeRideFragment.getBinding(fragment).supporterCount.setText("(" + user.supportersNum + ')');
        if (user.supporters != null) {
            List images = (List) fragment.imageViewsLazy.getValue();
            List slots = (List) fragment.listViewsLazy.getValue();
            // The loop stops at the shorter of the two lists: 5 supporters and 3 image views fill
            // indices 0 to 2. slots is indexed alongside images, so it needs at least as many
            // entries, and unfilled slots keep their visibility.
            for (int i = 0; i < user.supporters.size() && i < images.size(); i++) {
                ImageLoader.getInstance().loadWithOptions(user.supporters.get(i).getAvatar(), (ImageView) images.get(i), ImageOptions.AVATAR);
                ((android.view.View) slots.get(i)).setVisibility(android.view.View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}

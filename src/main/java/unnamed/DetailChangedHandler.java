/*
 * One-argument Kotlin callback that receives a ChatRoom and returns Unit.
 */
package unnamed;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Puts the name of the user's own room on the entrance that opens it.
 */
public final class DetailChangedHandler extends Lambda implements Function1 {
    public final RoomTabsFragment fragment;

    public DetailChangedHandler(RoomTabsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        ChatRoom room = (ChatRoom) object;
        RoomTabsBinding binding = fragment.binding;
        // No binding, no room, or a null or empty name leaves the label as it was.
        if (binding != null && room != null && !TextUtils.isEmpty(room.getName())) {
            binding.labelText.setText(room.getName());
        }
        // Function1 must return a value; Unit marks that there is none.
        return Unit.INSTANCE;
    }
}

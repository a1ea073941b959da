package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Told whether the user still lacks a room of their own (room.getMyRoom answers none): then the
 * create-room button shows, otherwise the entrance to their room.
 */
public final class LoadingChangedHandler extends Lambda implements Function1 {
    public final RoomTabsFragment fragment;

    public LoadingChangedHandler(RoomTabsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        RoomTabsBinding binding = fragment.binding;
        if (binding != null) {
            boolean noRoom = Boolean.TRUE.equals(object);
            binding.actionView.setVisibility(noRoom ? View.VISIBLE : View.GONE);
            binding.entranceView.setVisibility(noRoom ? View.GONE : View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}

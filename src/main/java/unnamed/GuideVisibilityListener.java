package unnamed;

import bpb.RoomFragment;

/** Forgets the room's act guide once it is dismissed. */
public final class GuideVisibilityListener implements Guide.Builder.Listener {
    public final RoomFragment fragment;

    public GuideVisibilityListener(RoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
        fragment.popupHolder = null;
    }
}

package unnamed;

import bpb.RoomFragment;

/** Closes the room's act guide if it is still up. */
public final class GuideDismissTask implements Runnable {
    public final RoomFragment fragment;

    public GuideDismissTask(RoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Guide.Handle guide = fragment.popupHolder;
        if (guide != null) {
            guide.dismiss();
        }
    }
}

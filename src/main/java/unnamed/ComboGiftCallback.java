package unnamed;

import app.gift.LiveRoomPanel;
import bpb.RoomFragment;

/**
 * Finish callback shared by the count plays of a combo gift's animation: the first play to finish
 * shows the gift message on the panel, once.
 */
public final class ComboGiftCallback implements SvgaAnim.FinishCallback {
    public final RoomFragment fragment;
    public final RoomStatus gift;
    public final AccountState sender;
    public final AccountState target;
    public final int count;
    public boolean shown;

    public ComboGiftCallback(RoomFragment fragment, RoomStatus gift, AccountState sender, AccountState target, int count) {
        this.fragment = fragment;
        this.gift = gift;
        this.sender = sender;
        this.target = target;
        this.count = count;
    }

    @Override
    public void onFinished() {
        LiveRoomPanel panel = fragment.presenter;
        if (shown || panel == null || !fragment.isActive()) {
            return;
        }
        shown = true;
        panel.showAction(count, sender, target, gift);
    }
}

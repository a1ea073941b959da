/*
 * Handles a dialog button selection using the index kd fixed at construction. Depending on kd, it
 * cancels the dialog, dismisses it, or switches the current radio room's little game type.
 */
package unnamed;

import app.bottle.RoomManager;
import app.common.ReadTracker;
import app.mine.ShopFragment;
import app.radio.RadioRoomPresenter;
import unnamed.RoomState;
import app.visitor.UserProfileActivity;

final public class DialogButtonAction implements OnSelectionListener {

    @Override
    final public void onSelected(Dialog3 dialog, int which) {
        // The which argument plays no part, and the branch comes only from kd. Values 0 and 1 both
        // cancel the dialog. Value 2 leaves the dialog open and asks RoomManager to set game type
        // 9 on the room the presenter currently holds. Any other value, negatives included,
        // dismisses instead of cancelling.
        switch (kd) {
            case 0: {
                int marker = ShopFragment.DEFAULT_VALUE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                dialog.cancel();
                break;
            }
            case 1:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                dialog.cancel();
                break;
            case 2: {
                int marker = 0;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RoomManager.updateLittleGameType(RadioRoomPresenter.getInstance().getRoomId(), 9);
                break;
            }
            default: {
                int marker = UserProfileActivity.STATE_DEFAULT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                dialog.dismiss();
                break;
            }
        }
    }
    /**
     * Set once by the constructor, and it alone selects the branch in onSelected.
     */
    public final int kd;

    public DialogButtonAction(int kd) {
        this.kd = kd;
    }

    /** As version B builds it, with the dialog that its button acts on (the dialog comes again to onSelected). */
    public DialogButtonAction(Dialog3 dialog, int kd) {
        this(kd);
    }
}

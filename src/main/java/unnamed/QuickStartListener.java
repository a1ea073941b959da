package unnamed;

import app.moment2.RoomHomeFragment;

/**
 * The "no room found" dialog's retry button: closes the dialog and asks again for a room of the
 * same type, this time any random one.
 */
public final class QuickStartListener implements OnSelectionListener {
    public final RoomHomeFragment fragment;
    public final int type;

    public QuickStartListener(RoomHomeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        dialog.dismiss();
        fragment.quickStart(type, 1);
    }
}

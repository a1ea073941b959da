package unnamed;

import androidx.fragment.app.FragmentManager;

import app.room3.JoinSettingDialog;

/**
 * Version B's join request setting of a room, shown by its companion: the program's
 * JoinSettingDialog for the room.
 */
public final class RequestDialog {
    public static final Builder Companion = new Builder();

    public static final class Builder {
        public void show(FragmentManager fragmentManager, int roomId) {
            JoinSettingDialog dialog = new JoinSettingDialog();
            dialog.roomId = roomId;
            dialog.show(fragmentManager, dialog.getTag());
        }
    }
}

package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import app.common.RcApplication;
import app.moment2.MyRoomFragment;

import com.ysl.talk.R;

/**
 * Rows of the room menu that MyRoomFragment.showRoomMenu opens (a collected room's): copy its id, or close; every row
 * closes the menu.
 */
public final class RoomMenuClickListener implements AdapterView.OnItemClickListener {
    public final MyRoomFragment fragment;
    public final ChatRoom room;

    public RoomMenuClickListener(MyRoomFragment fragment, ChatRoom room) {
        this.fragment = fragment;
        this.room = room;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read from the row labels: row 0 (R.string.ajq, "Copy") copies the room id the way UserCardDialog copies a uid;
        // row 1 (R.string.v5, the label of DialogManager's closing button) only closes.
        if (position == 0) {
            ((ClipboardManager) RcApplication.getInstance().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, String.valueOf(room.getRoomId())));
            ToastUtil.show(RcApplication.getInstance(), R.string.l2);
        }
        if (fragment.menuDialog != null) {
            fragment.menuDialog.dismiss();
            fragment.menuDialog = null;
        }
    }
}

package unnamed;

import android.text.TextUtils;
import android.view.View;

import app.room.ui.RoomToolsDialog;

/**
 * Item clicks of several lists, told apart by kind: 0 the PK dialog's blue team list (as SeatClickListener's red),
 * 1 the room tool list (opens the tool's link and closes the list).
 */
public final class BlueSeatClickListener implements RecyclerAdapter.OnItemClickListener {
    public final Object host;
    public final int kind;

    public BlueSeatClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        switch (kind) {
            case 0:
                SeatClickListener.move((PkDialog) host, ((PkDialog) host).blueUsersAdapter, position);
                break;
            case 1: {
                RoomToolsDialog dialog = (RoomToolsDialog) host;
                RoomToolConfig.Item item = (RoomToolConfig.Item) adapter.getItem(position);
                if (item != null && !TextUtils.isEmpty(item.url)) {
                    JumpUtils.startJump(dialog.getActivity(), item.url);
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
            default:
                break;
        }
    }
}

package unnamed;

import android.view.View;

import app.moment2.MyRoomFragment;

/**
 * A row of MyRoomFragment's collected rooms pressed long: the room's menu (MyRoomFragment.showRoomMenu).
 */
public final class CollectRoomSelectListener implements RecyclerAdapter.OnItemLongClickListener {
    public final MyRoomFragment fragment;

    public CollectRoomSelectListener(MyRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(RecyclerAdapter adapter, View view, int position) {
        fragment.showRoomMenu((ChatRoom) adapter.getItem(position));
        return true;
    }
}

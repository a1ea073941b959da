package unnamed;

import android.view.View;

import app.moment2.MyRoomFragment;

/**
 * A row of MyRoomFragment's collected rooms tapped: the row's card (R.id.ac3) enters its room, as the VIP rooms' rows do.
 */
public final class CollectRoomClickListener implements RecyclerAdapter.OnItemClickListener {
    public final MyRoomFragment fragment;

    public CollectRoomClickListener(MyRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View clickedView, int position) {
        MyRoomFragment.onRoomItemClick(clickedView.getId(), (ChatRoom) adapter.getItem(position));
    }
}

package unnamed;

import android.view.View;

import app.common.ReadTracker;

import app.moment2.MyRoomFragment;

/**
 * Opens the item menu for the clicked room in MyRoomFragment.
 */
public final class ItemSelectListener implements RecyclerAdapter.OnItemClickListener {
    public final MyRoomFragment fragment;

    public ItemSelectListener(MyRoomFragment myRoomFragment) {
        this.fragment = myRoomFragment;
    }

    @Override
    public final boolean onItemClick(View view, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int value = MyRoomFragment.defaultValue;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MyRoomFragment myRoomFragment = this.fragment;
        // i must be a valid position in collectAdapter.
        myRoomFragment.showItemMenu((ChatRoom) myRoomFragment.collectAdapter.getItem(i));
        // Returns false, so the click is not marked as consumed.
        return false;
    }
}

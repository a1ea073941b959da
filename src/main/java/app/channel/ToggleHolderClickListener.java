/*
 * Toggles the like on a moment card the same way ToggleClickListener does for activity cards. The
 * animation is updated first, then the adapter's listener receives the new flag, the
 * MomentHolder's like-count view and the item. The item's flag is left for the listener to change.
 */
package app.channel;

import android.view.View;

import app.common.ReadTracker;

import unnamed.SongRoomInfo;

public final class ToggleHolderClickListener implements View.OnClickListener {
    public final MomentAdapter owner;
    public final SongRoomInfo item;
    public final MomentAdapter.MomentHolder holder;

    public ToggleHolderClickListener(SongRoomInfo item, MomentAdapter.MomentHolder holder, MomentAdapter adapter) {
        this.owner = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The new flag is the opposite of a current flag of 1; any other current value gives 1.
        int flag = item.getLikeFlag() == 1 ? 0 : 1;
        // Only a new like plays the animation. Removing a like resets it to frame 0 without
        // playback.
        if (flag == 1) {
            MomentAdapter.MomentHolder.getLikeAnim(holder).setSelected(true);
            MomentAdapter.MomentHolder.getLikeAnim(holder).startAnimation();
        } else {
            MomentAdapter.MomentHolder.getLikeAnim(holder).setSelected(false);
            MomentAdapter.MomentHolder.getLikeAnim(holder).stepToPercentage(0.0, false);
        }
        // No adapter listener means the tap changes the animation and nothing else.
        if (MomentAdapter.getListener(owner) != null) {
            MomentAdapter.getListener(owner).onLikeClicked(flag, MomentAdapter.MomentHolder.getLikeCount(holder), item);
        }
    }
}

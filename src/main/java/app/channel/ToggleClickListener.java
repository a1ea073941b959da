/*
 * Toggles the like on an activity card. It works out the new flag from the item's current one and
 * updates the animation at once. It then hands the new flag, the holder's like-count view and the
 * item to the adapter's listener. The item's own flag is not changed here.
 */
package app.channel;

import android.view.View;

import app.common.ReadTracker;

import unnamed.SongRoomInfo;

public final class ToggleClickListener implements View.OnClickListener {
    public final MomentAdapter adapter;
    public final SongRoomInfo info;
    public final MomentAdapter.ActivityHolder holder;

    public ToggleClickListener(SongRoomInfo info, MomentAdapter.ActivityHolder holder, MomentAdapter adapter) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A flag of 1 becomes 0, and any other value becomes 1.
        int flag = info.getLikeFlag() == 1 ? 0 : 1;
        // Liking plays the animation forward; unliking jumps straight to the first frame without
        // playing.
        if (flag == 1) {
            MomentAdapter.ActivityHolder.getLikeAnim(holder).setSelected(true);
            MomentAdapter.ActivityHolder.getLikeAnim(holder).startAnimation();
        } else {
            MomentAdapter.ActivityHolder.getLikeAnim(holder).setSelected(false);
            MomentAdapter.ActivityHolder.getLikeAnim(holder).stepToPercentage(0.0, false);
        }
        // With no listener on the adapter, only the animation changes and nothing is reported.
        if (MomentAdapter.getListener(adapter) != null) {
            MomentAdapter.getListener(adapter).onLikeClicked(flag, MomentAdapter.ActivityHolder.getLikeCount(holder), info);
        }
    }
}

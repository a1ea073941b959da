/*
 * Handles a tap on a moment's avatar in one of two ways. A user who is not in a room gets their
 * profile opened. A user who is in a room has that room entered, and an entrance event with a
 * fixed label is recorded.
 */
package app.channel;

import android.view.View;

import app.visitor.UserProfileActivity;

import app.common.ReadTracker;

import app.radio.RadioRoomPresenter;

import unnamed.Analytics;
import unnamed.Analytics.AnalyticsEvent;
import unnamed.ChatRoom;
import unnamed.SongRoomInfo;

public final class AvatarClickListener implements View.OnClickListener {
    public final MomentAdapter owner;
    public final SongRoomInfo item;

    public AvatarClickListener(MomentAdapter adapter, SongRoomInfo item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // An in-room value of 0 means the user is in no room. A null item also lands in this
        // branch and does nothing.
        if (item == null || item.getInRoom() == 0) {
            if (item != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                UserProfileActivity.startProfile(owner.context, item.getUid());
            }
        } else {
            ChatRoom room = new ChatRoom();
            // The numeric room id becomes its decimal string, so room 42 is set as "42".
            room.setRoomId(item.getInRoom() + "");
            RadioRoomPresenter.getInstance().applyRoomInfo(item.getUid(), room);
            AnalyticsEvent event = new AnalyticsEvent("app_room_entrance");
            event.put("room_entrance", "在房用户头像");
            event.put("room_order", "");
            event.track();
            // Flushed right after tracking, as the other entrance listeners in this package also
            // do.
            Analytics.flush();
        }
    }
}

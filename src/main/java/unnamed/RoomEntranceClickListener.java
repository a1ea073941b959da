/*
 * Click handler for a chat participant's avatar. If the profile reports a nonzero room, it
 * attaches the user to that room through RadioRoomPresenter and submits and flushes an
 * app_room_entrance analytics event. Otherwise, for a nonzero user id, it opens that user's
 * profile page. A null profile leaves only the counter update.
 */
package unnamed;

import android.view.View;

import app.visitor.UserProfileActivity;

import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;

public final class RoomEntranceClickListener implements View.OnClickListener {
    public final RoomPanel owner;
    public final ChatMessageInfo room;

    public RoomEntranceClickListener(RoomPanel topHeaderRoomPanel, ChatMessageInfo profile) {
        this.owner = topHeaderRoomPanel;
        this.room = profile;
    }

    @Override
    public final void onClick(View v) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatMessageInfo profile = this.room;
        if (profile != null && profile.inRoom != 0) {
            ChatRoom roomInfo = new ChatRoom();
            // The room number becomes the string id by concatenation, so an inRoom of 1024 gives
            // "1024".
            roomInfo.setRoomId("" + profile.inRoom);
            RadioRoomPresenter.getInstance().attach(profile.userId, roomInfo);
            Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_room_entrance");
            event.put("room_entrance", "在房用户头像");
            event.put("room_order", "");
            event.submit();
            Analytics.flush();
        } else if (profile != null) {
            int fuid = profile.userId;
            if (fuid != 0) {
                ReadTracker.readCount = ~(counter / 13);
                UserProfileActivity.openProfile(owner.host.getContext(), fuid);
            }
        }
    }
}

/*
 * Handles a click on a user in a room list. If the user is in a room, it attaches the radio room
 * presenter to that room and submits an app_room_entrance analytics event. Otherwise it opens the
 * user's profile, and null user info does nothing.
 */
package unnamed;

import android.view.View;

import app.im.UserInfo2;
import app.visitor.UserProfileActivity;
import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;

public final class RoomEntranceClickListener3 implements View.OnClickListener {

    public final RoomUserAdapter owner;
    public final UserInfo2 roomInfo;

    public RoomEntranceClickListener3(RoomUserAdapter owner, UserInfo2 roomInfo) {
        this.owner = owner;
        this.roomInfo = roomInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserInfo2 userInfo = this.roomInfo;
        // A roomId of 0 means the user is in no room, so the profile branch runs instead.
        if (userInfo != null && userInfo.roomId != 0) {
            ChatRoom chatRoom = new ChatRoom();
            chatRoom.setRoomId("" + userInfo.roomId);
            // userId is held as text and is parsed to an int before use.
            RadioRoomPresenter.getInstance().attach(StringUtils.parseIntOrZero(userInfo.userId), chatRoom);
            Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_room_entrance");
            // The room_entrance value is a fixed label and room_order is sent empty; changing
            // either changes what this event reports.
            event.addParam("room_entrance", "在房用户头像");
            event.addParam("room_order", "");
            event.submit();
            // Flushes queued analytics right after the event is submitted.
            Analytics.flush();
        } else if (userInfo != null) {
            ReadTracker.readCount = ~(count / 13);
            UserProfileActivity.openProfile(this.owner.context, StringUtils.parseIntOrZero(userInfo.userId));
        }
    }
}

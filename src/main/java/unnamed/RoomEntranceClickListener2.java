/*
 * Click handler for a room entrance at a given list position. Unless the click comes too soon
 * after the last one, it posts event 6601 carrying the room id on the EventBus. It then submits
 * and flushes an analytics event describing the entrance.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.bottle.ReportManager;

import app.common.ReadTracker;

public final class RoomEntranceClickListener2 implements View.OnClickListener {
    public final int position;
    public final ChatRoom room;

    public RoomEntranceClickListener2(ChatRoom chatRoom, int position) {
        this.room = chatRoom;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        // Filters repeat taps by view id, so neither the event nor the analytics record is sent
        // for them.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        Bundle bundle = new Bundle();
        // Receivers of event 6601 read the room id from this bundle key.
        bundle.putInt("extra_kroom_id", this.room.getRoomId());
        EventBus.Event event = new EventBus.Event(6601);
        event.data = bundle;
        EventBus.getDefault().post(event);
        Analytics.AnalyticsEvent analyticsEvent = new Analytics.AnalyticsEvent("app_room_entrance");
        analyticsEvent.put("room_entrance", "其他");
        // The position is zero-based, so the first room is reported as order 1.
        analyticsEvent.put("room_order", String.valueOf(this.position + 1));
        analyticsEvent.put("room_type", "");
        analyticsEvent.submit();
        Analytics.flush();
    }
}

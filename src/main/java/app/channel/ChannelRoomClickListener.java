/*
 * Handles a click on a channel's room card: builds a ChatRoom holding only the item's room id,
 * hands it to the radio room presenter, then records a room-entrance analytics event with the
 * card's position and flushes analytics.
 */
package app.channel;

import android.view.View;

import app.common.ReadTracker;

import app.radio.RadioRoomPresenter;

import unnamed.Analytics;
import unnamed.Analytics.AnalyticsEvent;
import unnamed.ChannelData;
import unnamed.ChatRoom;
import unnamed.EventBuilder;

public final class ChannelRoomClickListener implements View.OnClickListener {
    public final ChannelData.ChannelItem item;
    public final int position;

    public ChannelRoomClickListener(ChannelData.ChannelItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatRoom room = new ChatRoom();
        room.setRoomId(item.getRoomId() + "");
        RadioRoomPresenter.getInstance().attach(room);

        AnalyticsEvent event = EventBuilder.create("app_room_entrance", "room_entrance", "派对活动频道");
        // The order is one-based, so the first card (position 0) is reported as "1".
        event.put("room_order", String.valueOf(position + 1));
        event.put("room_type", "");
        event.track();
        Analytics.flush();
    }
}

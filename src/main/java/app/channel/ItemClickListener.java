/*
 * Enters the channel item's room when its card is tapped. It then records an entrance event with a
 * fixed label and the card's order in the list.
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

public final class ItemClickListener implements View.OnClickListener {
    public final ChannelData.ChannelItem item;
    public final int position;

    public ItemClickListener(ChannelData.ChannelItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ChatRoom room = new ChatRoom();
        // The numeric room id is set as its decimal string.
        room.setRoomId(item.getRoomId() + "");
        RadioRoomPresenter.getInstance().applyRoomInfoAndOpen(room);
        AnalyticsEvent event = EventBuilder.create("app_room_entrance", "room_entrance", "派对活动频道");
        // Positions start at 0, so the first card is reported as order "1".
        event.put("room_order", String.valueOf(position + 1));
        event.put("room_type", "");
        event.track();
        Analytics.flush();
    }
}

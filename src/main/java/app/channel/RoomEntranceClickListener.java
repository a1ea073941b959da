/*
 * Tap handler for a room card shared in a one-to-one chat. It packs the card's room id and name
 * into a bundle under extra_kroom_id and extra_kroom_name and posts it on EventCenter as event
 * 6601. It then commits and flushes an app_room_entrance analytics event that records the entry
 * point.
 */
package app.channel;

import android.os.Bundle;
import android.view.View;

import app.common.ReadTracker;

import unnamed.Analytics;
import unnamed.EventCenter;

public final class RoomEntranceClickListener implements View.OnClickListener {
    public final ChatMessageAdapter.CardData card;

    public RoomEntranceClickListener(ChatMessageAdapter.CardData data) {
        this.card = data;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_kroom_id", this.card.roomId);
        bundle.putString("extra_kroom_name", this.card.roomName);
        // The listener only posts the room's id and name; opening the room is left to whoever
        // subscribes to event 6601.
        EventCenter.Event roomEvent = new EventCenter.Event(6601);
        roomEvent.data = bundle;
        EventCenter.getInstance().post(roomEvent);
        Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_room_entrance");
        // room_entrance records which screen the user entered from, and room_order is sent empty.
        event.put("room_entrance", "1V1私聊页对方分享入口");
        event.put("room_order", "");
        event.commit();
        Analytics.flush();
    }
}

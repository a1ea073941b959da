/*
 * Click handler for a shared room entrance. It posts EventCenter event 6601 with a bundle that
 * holds the card's room id and name under the extra_kroom_id and extra_kroom_name keys. It then
 * commits and flushes an app_room_entrance analytics event.
 */
package app.channel;

import android.os.Bundle;
import android.view.View;

import app.common.ReadTracker;

import unnamed.Analytics;
import unnamed.EventCenter;

public final class RoomEntranceShareClickListener implements View.OnClickListener {
    public final ChatMessageAdapter.CardData card;

    public RoomEntranceShareClickListener(ChatMessageAdapter.CardData data) {
        this.card = data;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle bundle = new Bundle();
        // The bundle keys match those used by RoomEntranceClickListener, so both paths deliver the
        // room in the same form.
        bundle.putInt("extra_kroom_id", this.card.roomId);
        bundle.putString("extra_kroom_name", this.card.roomName);
        // Subscribers to event 6601 act on the room; this class never opens it itself.
        EventCenter.Event roomEvent = new EventCenter.Event(6601);
        roomEvent.data = bundle;
        EventCenter.getInstance().post(roomEvent);
        Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_room_entrance");
        event.put("room_entrance", "1V1私聊页对方分享入口");
        // The analytics values, including the empty room_order, are the same as in
        // RoomEntranceClickListener, so analytics does not tell these two click paths apart.
        event.put("room_order", "");
        event.commit();
        Analytics.flush();
    }
}

/*
 * Process-wide singleton that listens on EventBus3 for room events 6601, 6602, 6604 and 6605.
 * Event 6601 resolves a room id from the event's Bundle, or from the presenter's current room, and
 * enters that room. Event 6602 exits the room, then re-enables and posts event 6603. Events 6605
 * and 6604 clear and set the static enabled flag. Registration happens in the constructor, so no
 * events arrive before the first getInstance call.
 */
package unnamed;

import android.os.Bundle;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.radio.RadioRoomPresenter;

public final class KRoomNotifier implements EventBus3.EventListener {
    public static KRoomNotifier instance;

    public static KRoomNotifier getInstance() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The null check is repeated inside the class lock, so two threads that both pass the
        // first check still construct only one notifier.
        if (instance == null) {
            synchronized (KRoomNotifier.class) {
                if (instance == null) {
                    instance = new KRoomNotifier();
                }
            }
        }
        return instance;
    }

    private KRoomNotifier() {
        EventBus3.getInstance().register(this, 6601, 6602, 6604, 6605);
    }

    private void openKRoom(int roomId, int fromUid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Logger.log("TEST", "QQ goToKRoom " + roomId);

        // Ids of zero or below are dropped after logging; zero is the default when the bundle has
        // no id or there is no current room.
        if (roomId <= 0) return;

        ChatRoom room = new ChatRoom();
        room.setRoomId(String.valueOf(roomId));
        RadioRoomPresenter.getInstance().enterRoom(room, fromUid);

    }

    private void reenable() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        enabled = true;
        EventBus3.getInstance().post(new EventBus3.RoomUpdateEvent(6603));
    }

    @Override
    public void onEvent(EventBus3.RoomUpdateEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        switch (event.type) {
            case 6601: {
                int roomId = 0;
                int fromUid = 0;
                ChatRoom kr;
                Bundle bd = (Bundle) event.data;
                if (bd != null) {
                    boolean notify = bd.getBoolean("extra_kroom_notify", false);
                    // With the notify flag set, the id is read straight from the bundle and the
                    // method returns, skipping the serialized-room lookup below.
                    if (notify) {
                        roomId = bd.getInt("extra_kroom_id");
                        fromUid = bd.getInt("extra_kroom_from_uid", 0);
                        openKRoom(roomId, fromUid);
                        return;
                    }
                    // A serialized ChatRoom wins over the plain "extra_kroom_id" int, which is
                    // read only when no room object is present.
                    kr = (ChatRoom) bd.getSerializable("extra_kroom_info");
                    fromUid = bd.getInt("extra_kroom_from_uid", 0);
                    if (kr != null) {
                        roomId = kr.getRoomId();
                    } else {
                        roomId = bd.getInt("extra_kroom_id");
                        fromUid = bd.getInt("extra_kroom_from_uid", 0);
                    }
                }  else {
                    // Without a bundle, the presenter's current room is re-entered, and fromUid
                    // stays 0.
                    kr = RadioRoomPresenter.getInstance().getCurrentRoom();
                    if (kr != null) {
                        roomId = kr.getRoomId();
                    }
                }
                openKRoom(roomId, fromUid);
                break;
            }
            case 6602:
                // When the event carries no message, "EXIT_KROOM" is passed as the exit reason.
                RadioRoomPresenter.getInstance().exitRoom((event.message == null) ? "EXIT_KROOM" : event.message.toString());
                setEnabled(true);
                break;

            case 6605:
                enabled = false;
                break;

            case 6604:
                // Event 6604 sets the flag only while the app is in the foreground; otherwise the
                // flag keeps its old value.
                if (AppRuntime.getInstance().isForeground()) {
                    enabled = true;
                }
                break;
        }

    }

    /**
     * Re-enables and broadcasts event 6603 when {@code enabled} is true; false is ignored.
     */
    public void setEnabled(boolean enabled) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (enabled) {
            reenable();
        }
    }

    /**
     * Static, so it is shared by every caller; setEnabled(false) leaves it unchanged, and only
     * event 6605 clears it.
     */
    public static boolean enabled = true;
}

/*
 * Singleton that reacts to bus events to enter, leave and enable or disable a room. Creating the
 * instance registers it for events 6601, 6602, 6604 and 6605, so the bus only reaches onEvent once
 * getInstance has been called. Event 6601 resolves a room id and inviter uid and hands them to the
 * radio room presenter, 6602 leaves the room and re-enables, and 6604 and 6605 toggle the static
 * enabled flag. enable(true) also posts event 6603.
 */
package unnamed;

import android.os.Bundle;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;

public final class KRoomManager implements EventBus.EventSubscriber {
    /**
     * Static flag shared by all callers; enable, onEvent and notifyClosed are the only methods
     * here that change it.
     */
    public static boolean enabled = true;
    public static KRoomManager instance;

    public KRoomManager() {
        EventBus.getDefault().register(this, 6601, 6602, 6604, 6605);
    }

    /**
     * Only a true argument has any effect: it sets enabled and posts event 6603. enable(false)
     * neither clears the flag nor posts.
     */
    public static void enable(boolean enable) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (enable) {
            ReadTracker.readCount = ~(count / 13);
            enabled = true;
            EventBus.Event event = new EventBus.Event(6603);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Creates the instance lazily under the class lock, with the null check repeated inside the
     * lock so two threads cannot both construct and register it.
     */
    public static KRoomManager getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (instance == null) {
            synchronized (KRoomManager.class) {
                if (instance == null) {
                    instance = new KRoomManager();
                }
            }
        }
        KRoomManager result = instance;
        result.getClass();
        return result;
    }

    /**
     * Room ids of 0 or below are ignored after logging; otherwise a ChatRoom carrying only the id
     * is passed to the presenter with the inviter uid.
     */
    public static void goToKRoom(int roomId, int fromUid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Logger4.info("TEST", "QQ goToKRoom " + roomId);
        if (roomId <= 0) {
            return;
        }
        ChatRoom room = new ChatRoom();
        room.setRoomId(String.valueOf(roomId));
        RadioRoomPresenter.Companion.getInstance().applyRoomInfo(fromUid, room);
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        instance.getClass();
        int code = event.code;
        int roomId = 0;
        switch (code) {
            case 6601:
                {
                    // Resolution order: a bundle flagged extra_kroom_notify goes straight to the
                    // room with its id and uid; otherwise a serialized room in the bundle is used,
                    // and with no bundle at all the presenter's current room is used with uid 0.
                    Bundle data = (Bundle) event.data;
                    ChatRoom room;
                    int fromUid;
                    if (data != null) {
                        if (data.getBoolean("extra_kroom_notify", false)) {
                            goToKRoom(data.getInt("extra_kroom_id"), data.getInt("extra_kroom_from_uid", 0));
                            return;
                        }
                        room = (ChatRoom) data.getSerializable("extra_kroom_info");
                        fromUid = data.getInt("extra_kroom_from_uid", 0);
                    } else {
                        room = RadioRoomPresenter.Companion.getInstance().getRoomInfo();
                        fromUid = 0;
                    }
                    // If no room object was found, the id and uid fall back to the bundle's plain
                    // fields; with neither a room nor a bundle the id stays 0 and goToKRoom does
                    // nothing.
                    if (room != null) {
                        roomId = room.getRoomId();
                    } else if (data != null) {
                        roomId = data.getInt("extra_kroom_id");
                        fromUid = data.getInt("extra_kroom_from_uid", 0);
                    }
                    goToKRoom(roomId, fromUid);
                    break;
                }
            case 6602:
                RadioRoomPresenter.Companion.getInstance().leaveRoom();
                enable(true);
                break;
            case 6604:
                // Re-enabling on 6604 only happens while the application is in the foreground; in
                // the background the flag is left as it was.
                if (RcApplication.getInstance().isForeground()) {
                    KRoomManager.enabled = true;
                }
                break;
            case 6605:
                KRoomManager.enabled = false;
                break;
            default:
                break;
        }
    }

    /** Version B's form: the room screen has closed, so the K-room is enabled again (posts 6603). */
    public void notifyClosed(boolean closed) {
        // Passing false has no effect, because enable only acts on true.
        enable(closed);
    }
}

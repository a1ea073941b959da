package unnamed;

import app.radio.RadioRoomPresenter;

/** Version B's room calls, on the program's room (RadioRoomPresenter). */
public final class RoomApi {
    /** The room the user is in, or null outside a room. */
    public static RoomSession getCurrentRoom() {
        RadioRoomPresenter room = RadioRoomPresenter.getInstance();
        return room.isAttached() ? new RoomSession(room.getOwnerUid()) : null;
    }

    public static void sendMessage(int type, String text, String extra, java.util.ArrayList mentions) {
        RadioRoomPresenter.getInstance().sendChat(type, text, extra, mentions);
    }
}

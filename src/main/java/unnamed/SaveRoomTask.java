package unnamed;

/**
 * Stores the room just left, with its last online count, among the recent rooms.
 */
public final class SaveRoomTask implements Runnable {
    public final RoomData room;

    public SaveRoomTask(RoomData room) {
        this.room = room;
    }

    @Override
    public final void run() {
        RoomStore.upsertRoom(room);
    }
}

package unnamed;

/** Enters a room by its id, as the program's room links do (KroomHelperKt.openRoom: event 6601). */
public final class RoomEntrance {
    private RoomEntrance() {
    }

    public static void enter(int roomId) {
        KroomHelperKt.openRoom(roomId);
    }
}

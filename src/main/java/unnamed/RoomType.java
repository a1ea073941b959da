package unnamed;

/** A room tag of version B's room lists (RoomListManager.roomTypes); nothing reads its fields. */
public class RoomType {
}

package unnamed;

/**
 * The response_data of room.joinRoomVip; joining reads nothing from it but its success.
 */
public class RoomVipData {
}

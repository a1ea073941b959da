package unnamed;

public class RoomVipInfo {
}

package unnamed;

public class RoomMember {
}

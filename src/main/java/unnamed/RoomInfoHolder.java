package unnamed;

public class RoomInfoHolder {
}

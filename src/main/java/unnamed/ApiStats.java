package unnamed;

/**
 * Statistics record that names the room it was counted in.
 */
public final class ApiStats {
    public int roomId;

    public int getRoomId() {
        return roomId;
    }
}

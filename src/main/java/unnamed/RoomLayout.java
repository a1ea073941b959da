package unnamed;

/** Version B's seat layout of a room (how many seats, in which mode), handed to the room screen. */
public final class RoomLayout {
    public int mode;
    public int seatCount;
}

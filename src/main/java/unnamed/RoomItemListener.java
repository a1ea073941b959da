package unnamed;

/**
 * Host of a list of visited rooms: told when the list changed and when a room row is tapped.
 */
public interface RoomItemListener {
    void onDataChanged();

    void enterRoom(int id, int position);
}

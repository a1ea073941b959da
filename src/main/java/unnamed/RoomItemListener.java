package unnamed;

public interface RoomItemListener {
    void onDataChanged();

    void enterRoom(int id, int position);
}

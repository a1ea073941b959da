package unnamed;

/**
 * Version B's feed item: the program's moment (SongRoomInfo), with the id that B's actions name it by.
 */
public class ItemData extends SongRoomInfo {
    public int id;
}

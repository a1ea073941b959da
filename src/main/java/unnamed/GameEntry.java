package unnamed;

/**
 * One game of the room's default game list: its type id and its name.
 */
public final class GameEntry {
    public final int id;
    public final String name;

    public GameEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

package unnamed;

/**
 * One game of the room's default game list (its type id and its name), or of the room game sheet
 * (room.getActivityGames): title, icon, page url and how it opens.
 */
public final class GameEntry {
    public final int id;
    public final String name;
    public int thirdGameId;
    public String gameToken;
    public String url;
    public float heightWidthRatio;
    public String title;
    public int reportType;
    public Object icon;
    /** The room where version B's game list (GameListFragment) plays the game: 0 when none. */
    public int roomId;

    public GameEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public GameEntry(String title, String url, Integer icon) {
        this(0, title);
        this.title = title;
        this.url = url;
        this.icon = icon;
    }
}

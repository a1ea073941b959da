package unnamed;

public class MusicItem {
    public int id;

    public int getId() {
        return id;
    }
}

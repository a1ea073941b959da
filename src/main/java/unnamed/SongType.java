package unnamed;

/**
 * A kind of song rooms are sorted by.
 */
public class SongType {
    public int type;
    public String name;
    public boolean checked;

    public int getType() {
        return type;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

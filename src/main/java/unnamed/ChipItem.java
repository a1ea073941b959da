package unnamed;

/** Version B's tag of a user's sheet (the room owner's, a rookie's, an activity title): its icon, background and text. */
public class ChipItem {
    public final int icon;
    public final int background;
    public final String text;
    public final int type;

    public ChipItem(int icon, int background, String text) {
        this.icon = icon;
        this.background = background;
        this.text = text;
        this.type = 0;
    }

    public ChipItem(int icon, String text, int type) {
        this.icon = icon;
        this.background = 0;
        this.text = text;
        this.type = type;
    }

    public ChipItem(int type, String text) {
        this.icon = 0;
        this.background = 0;
        this.text = text;
        this.type = type;
    }
}

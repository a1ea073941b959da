package unnamed;

/** A tag on the user card's tag row (MedalListAdapter): a text tag, or an image tag by url. */
public final class UserTag extends MedalItem {
    public UserTag(String text) {
        this(text, 3);
    }

    public UserTag(String text, int type) {
        this.text = text;
        this.type = type;
    }

    /** A level tag: the level's small icon on its level background, with the level as text. */
    public UserTag(int iconRes, int backgroundRes, String text) {
        this.type = 0;
        this.icon = "android.resource://com.ysl.talk/" + iconRes;
        this.resId = backgroundRes;
        this.text = text;
    }

    public UserTag(int type, String data) {
        this.type = type;
        this.data = data;
    }
}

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

    public UserTag(int type, String data) {
        this.type = type;
        this.data = data;
    }
}

package unnamed;

/** A user who sent gifts, as the gift leaders list shows them. */
public final class GiftUser {
    public String avatar;
    public String nick;
    public int uid;
}

package unnamed;

/**
 * Title, nick and length in seconds of the countdown that the gift banners show.
 */
public final class CountdownInfo {
    public String title;
    public String nick;
    public int duration;
}

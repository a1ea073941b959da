package unnamed;

/**
 * Title, nick, length in seconds and start (SystemClock.elapsedRealtime) of the countdown that the
 * gift banners show.
 */
public final class CountdownInfo {
    public String title;
    public String nick;
    public int duration;
    public long startTime;
}

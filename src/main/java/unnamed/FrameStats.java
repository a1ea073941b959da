/*
 * Adds a long timestamp and an int count to StatsProvider.
 */
package unnamed;

public interface FrameStats extends StatsProvider {
    public long getTimestamp();

    public int getCount();
}

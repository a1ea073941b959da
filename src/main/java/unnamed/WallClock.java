/*
 * Supplies TimeSource time from System.currentTimeMillis, the wall clock in milliseconds since the
 * epoch.
 */
package unnamed;

public final class WallClock implements TimeSource {
    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

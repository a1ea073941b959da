/*
 * Session verbosity levels, each carrying an integer level that count() reports: 0 for none, 1 for
 * gauges and system events.
 */
package unnamed;

public enum SessionVerbosity implements ByteStrings.Countable
{
    SESSION_VERBOSITY_NONE(0),
    GAUGES_AND_SYSTEM_EVENTS(1);
    public final int level;

    private SessionVerbosity(int level) {
        this.level = level;
    }

    @Override
    public final int count() {
        return this.level;
    }

    public static final class Defaults {
        public static final Defaults instance = new Defaults();
    }

}

package unnamed;

/** Version B's name for the program's event report: a Builder is an Analytics.AnalyticsEvent being built. */
public final class EventTracker {
    private EventTracker() {
    }

    public static class Builder extends Analytics.AnalyticsEvent {
        public Builder(String name) {
            super(name);
        }
    }
}

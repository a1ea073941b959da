package unnamed;

/** Version B's shortcut of an event report with one parameter. */
public final class CommonCalls {
    private CommonCalls() {
    }

    public static void trackEvent(String name, String key, String value) {
        new Analytics.AnalyticsEvent(name).put(key, value).build().send();
    }
}

/*
 * Creates an analytics event with the given name and one key-value pair already put; build only
 * delegates to create.
 */
package unnamed;

/**
 * An analytics event with its first parameter.
 */
public final class EventBuilder {
    public static Analytics.AnalyticsEvent create(String name, String key, String value) {
        return new Analytics.AnalyticsEvent(name).put(key, value);
    }

    public static Analytics.AnalyticsEvent build(String name, String key, String value) {
        return create(name, key, value);
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Usage events (a name and string parameters). A sent event waits in the queue until flush,
 * which writes each one to the app log: no analytics service is linked into this build.
 */
public final class Analytics {
    public static final ArrayList<AnalyticsEvent> pending = new ArrayList<>();
    /** Where the last push that opened the app came from. */
    public static String source = "";
    public static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public static void flush() {
        ArrayList<AnalyticsEvent> events;
        synchronized (pending) {
            events = new ArrayList<>(pending);
            pending.clear();
        }
        for (AnalyticsEvent event : events) {
            Logger4.d("Analytics", event.name + " " + event.params);
        }
    }

    public static void track() {
        flush();
    }

    public static void report() {
        flush();
    }

    public static void init() {
        flush();
    }

    public static void trackEvent() {
        flush();
    }

    public static void submit() {
        flush();
    }

    public static void onRequestFailed() {
        flush();
    }

    public static void reportJoinFailure() {
        flush();
    }

    public static class AnalyticsEvent {
        public final String name;
        public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

        public AnalyticsEvent(String name) {
            this.name = name;
        }

        public AnalyticsEvent put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public AnalyticsEvent addParam(String key, String value) {
            return put(key, value);
        }

        public AnalyticsEvent param(String key, String value) {
            return put(key, value);
        }

        public AnalyticsEvent build() {
            return this;
        }

        public void send() {
            synchronized (pending) {
                pending.add(this);
            }
        }

        public void commit() {
            send();
        }

        public void submit() {
            send();
        }

        public void report() {
            send();
        }

        public void track() {
            send();
        }
    }

    /** Version B's name for an AnalyticsEvent being built. */
    public static class EventBuilder extends AnalyticsEvent {
        public EventBuilder(String name) {
            super(name);
        }
    }
}

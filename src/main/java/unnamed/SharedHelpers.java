package unnamed;

import android.view.ViewGroup;

/** Version B's shared steps: an event report with one parameter, and a row holder of a layout (the program's ViewHelpers). */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static void trackEvent(String name, String key, String value) {
        new Analytics.AnalyticsEvent(name).put(key, value).build().send();
    }

    public static ItemViewHolder inflateHolder(ViewGroup group, String name, ViewGroup container, int layout) {
        return ViewHelpers.newGroupEntry(group, name, container, layout);
    }
}

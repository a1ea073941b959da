package unnamed;

import app.common.RcApplication;

/**
 * The app-wide settings store (word filter key, cached hot searches...), reloaded with the
 * other stores when the server config changes.
 */
public final class Settings2 extends PrefsConfig {
    public static Settings2 instance;

    public Settings2(RcApplication application) {
        super(application);
    }

    public static synchronized Settings2 getInstance() {
        if (instance == null) {
            instance = new Settings2(RcApplication.getInstance());
        }
        return instance;
    }

    public static Settings2 getPrefs() { return getInstance(); }

    public static Settings2 getPreferences() { return getInstance(); }
}

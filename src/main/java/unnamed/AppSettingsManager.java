package unnamed;

/**
 * The client settings that app.getConfig sends under "Android", kept as the server sends them and
 * saved in the per-server settings store.
 */
public final class AppSettingsManager {
    public static final AppSettingsManager instance = new AppSettingsManager();

    public String settings = "";

    public static AppSettingsManager getInstance() {
        return instance;
    }

    public synchronized void parse(String value) {
        settings = value;
        Settings2.getInstance().putString("Android", value);
    }

    /** Reads the saved settings again, after the settings store has followed a server switch. */
    public synchronized void refresh() {
        settings = Settings2.getInstance().getString("Android", "");
    }
}

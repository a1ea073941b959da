/*
 * Holds one lazily created, shared ConfigManager with a mutable config field, plus a fixed default
 * ConfigOptions of zeros and false flags.
 */
package unnamed;

public final class ConfigManager {

    public static final ConfigOptions defaultConfig = new ConfigOptions(0, 0, 0, false, false);
    public ConfigOptions config;
    public static ConfigManager instance;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }
}

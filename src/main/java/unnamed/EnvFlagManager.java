package unnamed;

import app.config.ConfigManager;

/**
 * Version B's flags of the server environment in use: the type of the server config chosen from the
 * server list (ConfigManager's current one, else the saved one) (8 develop, 7 pre-release, as the program's login screen labels them; any other type
 * that is not production (1) a gray server).
 */
public final class EnvFlagManager {
    private static final EnvFlagManager INSTANCE = new EnvFlagManager();

    public static EnvFlagManager getInstance() {
        return INSTANCE;
    }

    private int envType() {
        AppConfig config = ConfigManager.currentConfig != null ? ConfigManager.currentConfig : GlobalConfigStore.getInstance().getServerConfig();
        return config == null ? 0 : config.envType;
    }

    public boolean isDevelop() {
        return envType() == 8;
    }

    public boolean isPreRelease() {
        return envType() == 7;
    }

    public boolean isGray() {
        int type = envType();
        return type != 0 && type != 1 && type != 7 && type != 8;
    }
}

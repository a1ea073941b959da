package unnamed;

import app.common.RcApplication;
import app.config.ConfigManager;

/** Version B's start of its home screen: the server settings kept, as MainActivity's onCreate keeps them. */
public final class AppInitializer {
    public static void init() {
        synchronized (ConfigManager.class) {
            if (ConfigManager.currentConfig != null) {
                GlobalConfigStore.getInstance().saveEvnConfig(ConfigManager.currentConfig);
                if (!RcApplication.getInstance().isProductionEnv()) {
                    BackgroundRunner.post(new CacheInitializer(CacheManager2.getInstance()));
                }
            }
        }
    }
}

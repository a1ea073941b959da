package unnamed;

import java.util.HashMap;
import java.util.List;

import app.config.ConfigManager;

/**
 * Version B's name for the program's server environments (ConfigManager): fetching the server list
 * for an account, choosing one; the screen gets the list in onEnvLoaded with its request's tag.
 */
public final class EnvManager {
    public interface EnvLoadCallback {
        void onEnvLoaded(boolean success, List<AppConfig> envList, Object tag);
    }

    private EnvManager() {
    }

    public static void checkEnv(EnvLoadCallback callback, boolean fetch, HashMap<String, Object> request, Object tag) {
        ConfigManager.fetchConfigs(callback::onEnvLoaded, fetch, request, tag);
    }

    public static HashMap<String, Object> createRequest(String account, int type, String token) {
        return ConfigManager.buildAccountParams(type, account, token);
    }

    public static HashMap<String, Object> defaultRequest() {
        return ConfigManager.buildReqParams();
    }

    public static void selectEnv(AppConfig config) {
        ConfigManager.setCurrentConfig(config);
    }
}

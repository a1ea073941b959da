/*
 * Handles the result of a forced server-list request: when it succeeds with at least one config,
 * the first entry becomes the current config and the app.getConfigV2 request is sent with
 * ConfigV2Callback.
 */
package app.config;

import java.util.List;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.MapUtil;
import unnamed.AppConfig;

public final class ConfigFetchListener implements ConfigManager.ConfigListener {
    @Override
    public final void onConfigs(boolean success, List<AppConfig> configs, Object o) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (success && configs != null && configs.size() > 0) {
            ConfigManager.setCurrentConfig(configs.get(0));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HttpClient.post(MapUtil.singletonMap("action", "app.getConfigV2"), new ConfigV2Callback());
        }
    }
}

/*
 * Reacts to loading the stored config. On success it goes straight to the app.getConfigV2 request.
 * On failure it asks the server list again with isFirst true, so an already current config is not
 * simply handed back.
 */
package app.config;

import java.util.List;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.MapUtil;
import unnamed.AppConfig;

public final class ConfigLoadListener implements ConfigManager.ConfigListener {
    @Override
    public final void onConfigs(boolean success, List<AppConfig> configs, Object o) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (success) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HttpClient.post(MapUtil.singletonMap("action", "app.getConfigV2"), new ConfigV2Callback());
        } else {
            ConfigManager.fetchConfigs(new ConfigFetchListener(), true, null, null);
        }
    }
}

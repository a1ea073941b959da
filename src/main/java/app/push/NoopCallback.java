/*
 * Config listener that ignores whatever loadConfig reports; MessageHandler passes it when config
 * must be loaded but the result is not needed.
 */
package app.push;

import java.util.List;

import app.common.ReadTracker;
import app.config.ConfigManager;

import unnamed.AppConfig;

public final class NoopCallback implements ConfigManager.ConfigListener {

    @Override
    public final void onConfigs(boolean success, List<AppConfig> list, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

}

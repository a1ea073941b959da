/*
 * Runnable that loads the stored config and passes the outcome to ConfigLoadListener.
 */
package app.config;

import app.common.ReadTracker;

public final class ConfigLoadTask implements Runnable {
    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConfigManager.loadConfig(new ConfigLoadListener());
    }
}

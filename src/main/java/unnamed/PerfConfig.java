package unnamed;

import app.bottle.StringUtils;

/** Whether this device is too slow for full animations. */
public final class PerfConfig {
    private static final PerfConfig INSTANCE = new PerfConfig();

    public static PerfConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLowPerformance() {
        return StringUtils.isLowEndDevice();
    }
}

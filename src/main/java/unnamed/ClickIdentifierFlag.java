/*
 * Exposes the measurement.service.click_identifier_control config flag, default false, built once
 * from ConfigUris at class load and read through isEnabled.
 */
package unnamed;

import android.net.Uri;

public final class ClickIdentifierFlag implements ClickIdentifierSetting {
    public static final ConfigFlag flag;

    static {
        Uri uri = ConfigUris.getUri();
        flag = (new ConfigFlagFactory(uri, false, true)).createFlag("measurement.service.click_identifier_control", false);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean)flag.get();
    }
}

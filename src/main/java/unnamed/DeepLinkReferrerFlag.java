/*
 * Exposes the measurement.client.deep_link_referrer_fix config flag, default true, built once at
 * class load; isEnabled unboxes its value and reset does nothing.
 */
package unnamed;

import android.net.Uri;

public final class DeepLinkReferrerFlag implements DeepLinkReferrerSetting {
    public static final ConfigFlag flag;

    @Override
    public final void reset() {
    }

    static {
        Uri uri = ConfigUris.getUri();
        flag = (new ConfigFlagFactory(uri, true, true)).createFlag("measurement.client.deep_link_referrer_fix", true);
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean)flag.get()).booleanValue();
    }
}

/*
 * Wraps one boolean config flag, default true, created once when the class loads; isEnabled
 * unboxes its current value on every call.
 */
package unnamed;

public final class LogEventBundleFlag implements FeatureFlag {
    public static final ConfigFlag flag = new FlagFactory(FlagUris.forPackage("com.google.android.gms.measurement")).prepare().createBoolean("measurement.collection.log_event_and_bundle_v2", true);

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flag.get()).booleanValue();
    }
}

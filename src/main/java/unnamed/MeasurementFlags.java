/*
 * Two boolean flags are built once in the static initializer from a FlagFactory on the FlagUris
 * URI, and both default to true. isEnabled reads the client log-target flag, isChecked reads the
 * service one, and reset does nothing.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements Toggleable {

    public static final BooleanFlag collectionClientLogTarget;
    public static final BooleanFlag collectionServiceLogTarget;

    static {
        Uri uri = FlagUris.uri();
        FlagFactory factory = new FlagFactory(uri, true, true);
        collectionClientLogTarget = factory.flag("measurement.collection.client.log_target_api_version", true);
        collectionServiceLogTarget = factory.flag("measurement.collection.service.log_target_api_version", true);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean isEnabled() {
        // get() returns Object, which is cast and unboxed, so a null value would throw
        // NullPointerException.
        return (boolean) collectionClientLogTarget.get();
    }

    @Override
    public final boolean isChecked() {
        return (boolean) collectionServiceLogTarget.get();
    }
}

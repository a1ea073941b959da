/*
 * Exposes two boolean flags read through a FlagFactory bound to a content URI; the client-scoped
 * flag defaults to true and the service-scoped flag to false. Both are created in the static
 * initializer, so the URI lookup and flag creation happen once, when the class is first loaded.
 * reset does nothing.
 */
package unnamed;

import android.net.Uri;

public final class ItemScopedParameterFlags implements ScopedFlags {
    public static final FlagValue clientScopedFlag;
    public static final FlagValue serviceScopedFlag;

    static {
        Uri uri = FlagUris.getContentUri();
        FlagFactory flags = new FlagFactory(uri, true, true);
        clientScopedFlag = flags.createFlag("measurement.item_scoped_custom_parameters.client", true);
        serviceScopedFlag = flags.createFlag("measurement.item_scoped_custom_parameters.service", false);
        flags.registerId(0L, "measurement.id.item_scoped_custom_parameters.service");
    }

    @Override // unnamed.ScopedFlags
    public final void reset() {
    }

    @Override // unnamed.ScopedFlags
    public final boolean isClientScoped() {
        // get returns an Object, which is cast to Boolean; a stored value of another type throws
        // ClassCastException.
        return ((Boolean) clientScopedFlag.get()).booleanValue();
    }

    @Override // unnamed.ScopedFlags
    public final boolean isServiceScoped() {
        return ((Boolean) serviceScopedFlag.get()).booleanValue();
    }
}

/*
 * Binder proxy that passes the measurement IStringProvider descriptor and 1 to the AidlProxy base.
 */
package unnamed;

import android.os.IBinder;

public final class StringProviderProxy extends AidlProxy implements IStringProvider {
    public StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider", 1);
    }
}

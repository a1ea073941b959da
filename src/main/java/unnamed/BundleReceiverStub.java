/*
 * A binder proxy that sends a Bundle as a one-way call. It is bound to the given IBinder under a
 * fixed interface descriptor.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverStub extends AidlProxy implements BundleReceiver {
    public BundleReceiverStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 1);
    }

    /**
     * Writes the bundle into a fresh parcel with ParcelUtils.c, then sends it as one-way
     * transaction code 1, so the caller does not wait for a reply.
     */
    @Override
    public final void z(Bundle bundle) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.c(obtainParcel, bundle);
        transactOneWay(obtainParcel, 1);
    }
}

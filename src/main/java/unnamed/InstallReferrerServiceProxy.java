/*
 * Binder client proxy for the install-referrer service interface named by the descriptor.
 * getInstallReferrer writes the request bundle into a parcel and runs transaction code 1. It then
 * reads a typed Bundle back from the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class InstallReferrerServiceProxy extends AidlProxy implements InstallReferrerService {
    public InstallReferrerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 1);
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeTyped(obtainParcel, bundle);
        Parcel transactForResult = transactForResult(obtainParcel, 1);
        Bundle bundle2 = (Bundle) ParcelUtils.readTyped(transactForResult, Bundle.CREATOR);
        // The reply parcel is recycled only after the Bundle has been read out of it.
        transactForResult.recycle();
        return bundle2;
    }
}

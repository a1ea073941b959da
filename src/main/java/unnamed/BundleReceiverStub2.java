/*
 * Receives binder transactions for a bundle-result callback. Code 1 carries a typed Bundle, which
 * is read from the incoming parcel and handed to onResult, and the reply parcel is then marked as
 * successful. Any other code is left unhandled by returning false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub2 extends InterfaceStub implements BundleReceiver {

    public BundleReceiverStub2() {
        // The descriptor string names the interface this stub answers for and must match the one
        // the calling side uses.
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Only code 1 is known here; returning false lets the caller treat any other code as
        // unhandled.
        if (i != 1) {
            return false;
        }
        // Reads the bundle with the platform Bundle creator.
        Bundle bundle = (Bundle) ParcelUtils.readTyped(parcel, Bundle.CREATOR);
        // Reading is closed out before the callback runs. The callback is invoked on this object
        // cast to BundleReceiverImpl, so a subclass of any other type fails with
        // ClassCastException.
        ParcelUtils.finishReading(parcel);
        ((BundleReceiverImpl) this).onResult(bundle);
        // The reply gets a no-exception header so the caller knows the call completed.
        parcel2.writeNoException();
        return true;
    }
}

/*
 * Binder interface with one call that sends a Bundle to another process and returns the Bundle it
 * answers with. The nested Proxy writes the interface token, a non-null marker and the bundle. It
 * then makes a synchronous transact, rethrows any remote exception, and reads the reply's marker
 * to choose between null and a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface RemoteBundleService extends IInterface {
    Bundle sendBundle(Bundle bundle) throws RemoteException;

    public static abstract class RemoteBundleServiceStub extends BaseBinderStub implements RemoteBundleService {
        public static final int TRANSACTION_sendBundle;

        static {
            TRANSACTION_sendBundle = 0;
        }

        public static final class Proxy extends BaseBinderProxy implements RemoteBundleService {
            public Proxy(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                int codecValue = ParcelCodec.value;
                // Marker 1 is written without a check, so bundle must be non-null or writeToParcel
                // fails.
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    this.remote.transact(1, data, reply, 0);
                    // readException throws any exception the remote side wrote into the reply,
                    // before any result is read.
                    reply.readException();
                } catch (RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // A 0 marker in the reply means the remote side returned null.
                Bundle result = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
                reply.recycle();
                return result;
            }
        }
    }
}

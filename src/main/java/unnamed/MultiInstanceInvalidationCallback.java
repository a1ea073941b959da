/*
 * A Binder interface for passing the names of invalidated tables between processes, with a Stub
 * base class and a Proxy that sends calls over an IBinder. The Proxy writes the interface token
 * and the table names into a Parcel and sends it as a one-way transaction. As a result,
 * onInvalidation returns without waiting for or reading a reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    void onInvalidation(String[] tables) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {

        public static final int NO_DEFAULT_IMPL = 0;

        /**
         * Proxy implementing the interface by calling into the remote object
         * through its {@link IBinder}.
         */
        public static final class Proxy implements MultiInstanceInvalidationCallback {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onInvalidation(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The receiving side checks this token to confirm the parcel is meant for this
                    // interface, so it must match the token the receiver expects.
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // With FLAG_ONEWAY and a null reply parcel, the caller does not block on the
                    // remote handler.
                    boolean _result = this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                    if (!_result) {
                        int fallback = Stub.NO_DEFAULT_IMPL;
                    }
                } finally {
                    // Recycling in finally returns the pooled Parcel even when transact throws
                    // RemoteException.
                    data.recycle();
                }
            }

        }
    }
}

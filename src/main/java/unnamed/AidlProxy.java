/*
 * Client-side Binder proxy that sends calls to a remote object named by a descriptor string. A
 * caller takes a request parcel from obtainParcel, which already holds the descriptor as its
 * interface token, and writes the arguments. It then passes the parcel with a transaction code to
 * transactForResult, transact or transactOneWay. Each of these calls binder.transact with flags 0
 * and lets Parcel.readException rethrow any exception the remote side reported. Each one also
 * recycles the request parcel in a finally block, so the caller must not touch it afterwards.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AidlProxy implements IInterface {
    /**
     * Read only by obtainParcel, where both branches build the same kind of parcel.
     */
    public final int mode;
    public final IBinder binder;
    public final String descriptor;

    public AidlProxy(IBinder iBinder, String str, int i) {
        this.mode = i;
        this.binder = iBinder;
        this.descriptor = str;
    }

    /**
     * Returns the reply parcel, which the caller must read and then recycle. A RuntimeException
     * recycles the reply before rethrowing. Checked exceptions such as RemoteException escape
     * unwrapped through sneakyThrow, even though the method declares none.
     */
    public final Parcel transactForResult(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(i, parcel, obtain, 0);
                obtain.readException();
                return obtain;
            } catch (RuntimeException e) {
                obtain.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Same exchange as transactForResult, but the reply is only checked for an exception. The
     * finally block then recycles it together with the request, so there is nothing to return.
     */
    public final void transactOneWay(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Declares RemoteException instead of hiding it. The reply belongs to the caller unless a
     * RuntimeException made this method recycle it first.
     */
    public final Parcel transact(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Every call obtains a new parcel and writes the descriptor before any argument, so the
     * receiving side can match the interface.
     */
    public final Parcel obtainParcel() {
        switch (this.mode) {
            case 0:
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(this.descriptor);
                return obtain;
            default:
                Parcel other = Parcel.obtain();
                other.writeInterfaceToken(this.descriptor);
                return other;
        }
    }

    // Rethrows the original throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

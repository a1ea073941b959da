/*
 * A Binder that registers itself as the local interface for the descriptor passed to its
 * constructor and hands incoming transactions to dispatchTransaction. Codes up to 16777215 must
 * carry the matching interface token first.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface
{
    public InterfaceStub(String tag)
    {
        attachInterface(this, tag);
    }

    public IBinder asBinder()
    {
        return this;
    }

    public boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel1)
    {
        throw null;
    }

    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j) throws RemoteException
    {
        // Codes above the user transaction range go to Binder first
        if(i > 16777215)
        {
            // When Binder's own handling returns false, the code still falls through to
            // dispatchTransaction.
            if(super.onTransact(i, parcel, parcel1, j))
            {
                return true;
            }
        } else
        {
            // enforceInterface throws SecurityException when the parcel's token does not match
            // this descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(i, parcel, parcel1);
    }
}

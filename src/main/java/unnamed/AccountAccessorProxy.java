/*
 * Wraps an IBinder under the IAccountAccessor interface name. b passes h() and 2 to a, reads an
 * Account with Account.CREATOR from the returned Parcel, recycles that Parcel and returns the
 * Account.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountAccessorProxy extends l76 implements um2 {
    public AccountAccessorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 0);
    }

    @Override
    public final Account b() throws RemoteException {
        Parcel parcel = a(h(), 2);
        Account readTypedValue = (Account) xc6.a(parcel, Account.CREATOR);
        parcel.recycle();
        return readTypedValue;
    }
}

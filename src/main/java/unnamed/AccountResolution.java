/*
 * Carries a version code, an optional account-accessor binder, a ConnectionResult and two flags
 * across a Parcel. writeToParcel writes them as numbered fields 1 to 5 inside one header, so
 * whatever reads the parcel must use the same numbers. Equality looks only at the connection
 * result and at the accessor interface behind each binder; the version code and both flags never
 * take part.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class AccountResolution extends ParcelableBase {
    public static final Parcelable.Creator<AccountResolution> CREATOR = new AccountResolutionCreator();
    public final int versionCode;
    public final IBinder accessorBinder;
    public final ConnectionResult connectionResult;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;

    public AccountResolution(int versionCode, IBinder accessorBinder, ConnectionResult connectionResult, boolean primaryFlag, boolean secondaryFlag) {
        this.versionCode = versionCode;
        this.accessorBinder = accessorBinder;
        this.connectionResult = connectionResult;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this != obj) {
            if (!(obj instanceof AccountResolution)) {
                return false;
            }
            AccountResolution accountResolution = (AccountResolution) obj;
            // The connection result is checked first, so a mismatch returns before any binder is
            // queried.
            if (!this.connectionResult.equals(accountResolution.connectionResult)) {
                return false;
            }
            IBinder iBinder = this.accessorBinder;
            AccountAccessor accessor;
            if (iBinder == null) {
                accessor = null;
            } else {
                int stubId = AccountAccessor.STUB.id;
                // queryLocalInterface yields the local object when the binder lives in this
                // process; otherwise the binder is wrapped in a proxy, and a null binder gives a
                // null accessor.
                IInterface local = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                accessor = local instanceof AccountAccessor ? (AccountAccessor) local : new AccountAccessorProxy(iBinder);
            }
            IBinder iBinder2 = accountResolution.accessorBinder;
            AccountAccessor otherAccessor = null;
            if (iBinder2 != null) {
                int stubId = AccountAccessor.STUB.id;
                IInterface local = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                otherAccessor = local instanceof AccountAccessor ? (AccountAccessor) local : new AccountAccessorProxy(iBinder2);
            }
            if (!ObjectUtils.equal(accessor, otherAccessor)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header returned here must be handed to finishHeader after the last field is written.
        int header = ReadCallback.beginHeader(parcel, 20293);
        ReadCallback.writeInt(parcel, 1, this.versionCode);
        ReadCallback.writeBinder(parcel, 2, this.accessorBinder);
        // The write flags i are passed on to the nested connection result.
        ReadCallback.writeParcelable(parcel, 3, this.connectionResult, i);
        ReadCallback.writeBoolean(parcel, 4, this.primaryFlag);
        ReadCallback.writeBoolean(parcel, 5, this.secondaryFlag);
        ReadCallback.finishHeader(parcel, header);
    }
}

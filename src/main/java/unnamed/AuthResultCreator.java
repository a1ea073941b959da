/*
 * Rebuilds an AuthResult from a parcel by reading tagged fields until the end position returned
 * for the object header. The id of each field picks the slot it fills: ids 1 and 3 are ints, 2 is
 * an Account and 4 is a GoogleSignInAccount. Fields that never appear keep 0 or null.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AuthResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int thirdInt = 0;
        Account account = null;
        GoogleSignInAccount googleSignInAccount = null;
        int firstInt = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstInt = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
            } else if (fieldId == 3) {
                thirdInt = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                // Unknown ids are skipped rather than treated as errors, so a parcel can carry
                // fields this reader has no slot for.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthResult(firstInt, account, thirdInt, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        // Supports Parcelable array creation; every entry starts as null.
        return new AuthResult[size];
    }
}

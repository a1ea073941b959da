/*
 * Rebuilds a BundleWrapper from a parcel by walking its fields up to the end position returned by
 * the object header, then finishing the object.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readObjectHeader(parcel);
        Bundle bundle = null;
        // Only a field whose header int has 2 in its low 16 bits is read as the Bundle (for
        // example, 65538 & 65535 = 2); other fields are skipped. A repeated field overwrites the
        // earlier one, and if the field is absent the wrapper holds null.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            if ((65535 & readInt) != 2) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                bundle = ParcelReader.readBundle(parcel, readInt);
            }
        }
        ParcelReader.finishObject(parcel, validateObjectHeader);
        return new BundleWrapper(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleWrapper[size];
    }
}

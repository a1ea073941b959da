/*
 * Parcelable creator that rebuilds a SavedState from a tagged parcel. It reads a header giving the
 * end position, then loops over fields whose tag is the low 16 bits of each field's header int.
 * Tag 1 is a Bundle, 2 an array of ParcelEntry, 3 an int and 4 a ParcelExtra, and any other tag is
 * skipped, so unknown fields do not stop the read. Fields absent from the parcel stay null or 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        Bundle bundle = null;
        int i = 0;
        ParcelEntry[] entries = null;
        ParcelExtra extra = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                bundle = ParcelReader.readBundle(parcel, readInt);
            } else if (c == 2) {
                entries = ParcelReader.readTypedArray(parcel, readInt, ParcelEntry.CREATOR);
            } else if (c == 3) {
                i = ParcelReader.readIntField(parcel, readInt);
            } else if (c != 4) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                extra = ParcelReader.readParcelable(parcel, readInt, ParcelExtra.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SavedState(bundle, entries, i, extra);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a SavedState array of the requested size, as Parcelable.Creator requires for
        // array unparceling.
        return new SavedState[size];
    }
}

/*
 * Rebuilds a BundleHolder from a length-framed parcel record. It walks each field header up to the
 * record end, keeps the Bundle stored under field id 2, skips every other field, and then checks
 * the final position.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle value = null;
        // The value returned here is the end position of this record, which is why the loop below
        // compares the data position against it.
        int headerStart = ParcelReader.readHeader(parcel);

        // Read fields until the end of the object
        while (parcel.dataPosition() < headerStart) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header int as the field id, while
            // the full int is still passed to skipField and readBundle.
            char type = (char) readInt;
            if (type != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                Bundle parseValue = ParcelReader.readBundle(parcel, readInt);
                // If id 2 appears twice, the later Bundle wins; if it never appears, value stays
                // null and the holder wraps null.
                value = parseValue;
            }
        }

        ParcelReader.checkEnd(parcel, headerStart);

        return new BundleHolder(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleHolder[size];
    }
}

/*
 * Rebuilds a PayloadWrapper from a parcel by walking field headers up to the end position read
 * first, taking field 1 as an int and field 2 as a Payload and skipping any other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Fields absent from the parcel leave the defaults, 0 and null.
        Payload payload = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field number sits in the low 16 bits of the header, which the char cast keeps.
            char c = (char) header;
            if (c == 1) {
                i = ParcelReader.readInt(parcel, header);
            } else if (c != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                payload = ParcelReader.readParcelable(parcel, header, Payload.CREATOR);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new PayloadWrapper(i, payload);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PayloadWrapper[i];
    }
}

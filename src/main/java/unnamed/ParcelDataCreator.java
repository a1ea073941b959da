/*
 * Rebuilds a ParcelPayload from a parcel that holds tagged fields. readHeader gives the end
 * position of the payload. Each loop pass reads one field header and dispatches on its id to the
 * matching ParcelReader call, and unknown ids are skipped. ensureAtEnd then checks the final
 * position. Fields that never appear keep 0, false or null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelDataCreator implements Parcelable.Creator<ParcelPayload> {
    @Override
    public final ParcelPayload[] newArray(int i) {
        // Returns an array of nulls of the requested size, which Parcelable.Creator requires for
        // typed arrays.
        return new ParcelPayload[i];
    }

    @Override
    public final ParcelPayload createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        Bundle readBundle = null;
        String readString = null;
        String readString2 = null;
        String readString3 = null;
        String readString4 = null;
        boolean flag = false;
        long firstLong = 0;
        long secondLong = 0;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits as the field id, so a header of 0x00100004
            // gives id 4. The whole header int is still passed to the reader.
            switch ((char) readInt) {
                case 1:
                    firstLong = ParcelReader.readLong(parcel, readInt);
                    continue;
                case 2:
                    secondLong = ParcelReader.readLong(parcel, readInt);
                    continue;
                case 3:
                    flag = ParcelReader.readBoolean(parcel, readInt);
                    continue;
                case 4:
                    readString2 = ParcelReader.readString(parcel, readInt);
                    continue;
                case 5:
                    readString3 = ParcelReader.readString(parcel, readInt);
                    continue;
                case 6:
                    readString4 = ParcelReader.readString(parcel, readInt);
                    continue;
                case 7:
                    readBundle = ParcelReader.readBundle(parcel, readInt);
                    continue;
                case 8:
                    readString = ParcelReader.readString(parcel, readInt);
                    continue;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    continue;
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        // Field id n fills the nth constructor argument, for ids 1 to 8. If an id repeats, the
        // later value wins.
        return new ParcelPayload(firstLong, secondLong, flag, readString2, readString3, readString4, readBundle, readString);
    }
}

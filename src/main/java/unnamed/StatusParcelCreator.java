/*
 * Rebuilds a StatusParcel from a Parcel in the SafeParcelable layout. A header gives the position
 * where the object ends, and tagged fields are read one by one until that position.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class StatusParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        IBinder iBinder = null;
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag5 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header are the field id, hence the char cast; the
            // whole header is passed on so the reader can take the field size from it.
            switch ((char) readInt) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    flag2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    flag3 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 5:
                    flag5 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                // Unknown ids are skipped by their size, so a parcel with extra fields still
                // reads. Fields that are absent keep the null or false defaults set above.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that parsing finished exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 1 to 5: the string, two flags, the binder, then
        // the last flag.
        return new StatusParcel(str, flag2, flag3, iBinder, flag5);
    }

    @Override
    public final Object[] newArray(int i) {
        // Sized array used by Parcel when reading arrays of StatusParcel.
        return new StatusParcel[i];
    }
}

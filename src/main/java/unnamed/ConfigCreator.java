/*
 * Parcelable creator that rebuilds a Config from a parcel written as a sequence of tagged fields.
 * createFromParcel reads the object header to learn where the object ends. It then loops over
 * field headers, dispatching on the field id to fill one local per known field and skipping
 * unknown ids. Finally it checks the end position and passes all locals to the Config constructor.
 * newArray only sizes typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End offset of this object in the parcel. The loop reads fields until the position
        // reaches it.
        int end = ParcelReader.validateObjectHeader(parcel);
        long long6 = 0L;
        long long7 = 0L;
        long long13 = 0L;
        long long14 = 0L;
        long long22 = 0L;
        long long29 = 0L;
        boolean flag10 = false;
        int int15 = 0;
        boolean flag18 = false;
        boolean flag28 = false;
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string8 = null;
        String string12 = null;
        String string19 = null;
        Boolean boolean21 = null;
        ArrayList<String> list23 = null;
        String string24 = null;
        String string27 = null;
        // Each local keeps its default when its field is absent. Most default to null, zero or
        // false. The exceptions are these two strings, which start empty, flag9 and flag16, which
        // start true, and long11, which starts at Integer.MIN_VALUE.
        String string25 = "";
        String string26 = "";
        boolean flag9 = true;
        boolean flag16 = true;
        long long11 = -2147483648L;
        // Fields may arrive in any order, and if an id repeats, the later value replaces the
        // earlier one. Ids 17 and 20 have no case and fall through to the default skip.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 2:
                    string2 = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    string3 = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    string4 = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    string5 = ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    long6 = ParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    long7 = ParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    string8 = ParcelReader.createString(parcel, header);
                    break;
                case 9:
                    flag9 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    flag10 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    long11 = ParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    string12 = ParcelReader.createString(parcel, header);
                    break;
                case 13:
                    long13 = ParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    long14 = ParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    int15 = ParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    flag16 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    flag18 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    string19 = ParcelReader.createString(parcel, header);
                    break;
                // Nullable Boolean: a zero-size field means null. Otherwise exactly one 4-byte int
                // is read, and any non-zero value maps to true.
                case 21: {
                    int size = ParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        boolean21 = null;
                        break;
                    }
                    ParcelReader.checkSize(parcel, size, 4);
                    boolean21 = parcel.readInt() != 0;
                    break;
                }
                case 22:
                    long22 = ParcelReader.readLong(parcel, header);
                    break;
                // A zero-size field yields null. Otherwise the position is reset after reading to
                // the field start plus its declared size, so the next header is read from the
                // right place even if the list consumed a different amount.
                case 23: {
                    int size = ParcelReader.readSize(parcel, header);
                    int dataPosition = parcel.dataPosition();
                    if (size == 0) {
                        list23 = null;
                        break;
                    }
                    list23 = parcel.createStringArrayList();
                    parcel.setDataPosition(dataPosition + size);
                    break;
                }
                case 24:
                    string24 = ParcelReader.createString(parcel, header);
                    break;
                case 25:
                    string25 = ParcelReader.createString(parcel, header);
                    break;
                case 26:
                    string26 = ParcelReader.createString(parcel, header);
                    break;
                case 27:
                    string27 = ParcelReader.createString(parcel, header);
                    break;
                case 28:
                    flag28 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 29:
                    long29 = ParcelReader.readLong(parcel, header);
                    break;
                // Unknown ids are skipped by their declared size, so parcels carrying extra fields
                // still parse.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the computed end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new Config(string2, string3, string4, string5, long6, long7, string8, flag9, flag10, long11, string12, long13, long14, int15, flag16, flag18, string19, boolean21, long22, list23, string24, string25, string26, string27, flag28, long29);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Config[size];
    }
}

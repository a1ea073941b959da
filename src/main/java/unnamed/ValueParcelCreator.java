/*
 * Converts UserAttribute objects to and from a Parcel in a header-and-field layout handled by
 * ParcelReader and ParcelWriter. createFromParcel reads tagged fields in any order until the end
 * position given by the header, then builds a UserAttribute from whatever it found. writeToParcel
 * writes the same field numbers, leaving out the optional long and double when they are null.
 * Field numbers are 1 version, 2 name, 3 timestamp, 4 long value, 5 float value, 6 string value, 7
 * source and 8 double value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValueParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields that never appear keep these defaults: 0 for version and timestamp, null for the
        // rest. A repeated field number overwrites the earlier value.
        String source = null;
        String stringValue = null;
        Long longValue = null;
        Float floatValue = null;
        Double doubleValue = null;
        // readHeader returns the end position that bounds the loop; checkEnd later checks the
        // reader against it.
        int end = ParcelReader.readHeader(parcel);
        int version = 0;
        long timestamp = 0;
        String name = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field number; unknown
            // numbers are passed to skipField rather than failing.
            switch ((char) header) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    timestamp = ParcelReader.readLong(parcel, header);
                    break;
                case 4: {
                    int size = ParcelReader.readSize(parcel, header);
                    // A zero size marks an explicit null; otherwise the size is checked against 8,
                    // the byte width of a long, before the value is read.
                    if (size == 0) {
                        longValue = null;
                    } else {
                        ParcelReader.checkSize(parcel, size, 8);
                        longValue = Long.valueOf(parcel.readLong());
                    }
                    break;
                }
                case 5: {
                    int size = ParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        floatValue = null;
                    } else {
                        ParcelReader.checkSize(parcel, size, 4);
                        floatValue = Float.valueOf(parcel.readFloat());
                    }
                    break;
                }
                case 6:
                    stringValue = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    source = ParcelReader.readString(parcel, header);
                    break;
                // '\b' is char 8, the double field.
                case '\b': {
                    int size = ParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        doubleValue = null;
                    } else {
                        ParcelReader.checkSize(parcel, size, 8);
                        doubleValue = Double.valueOf(parcel.readDouble());
                    }
                    break;
                }
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new UserAttribute(version, name, timestamp, longValue, floatValue, stringValue, source, doubleValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserAttribute[i];
    }

    public static void writeToParcel(UserAttribute attribute, Parcel parcel) {
        // The returned start position is passed to endHeader after all fields, so every field must
        // be written between these two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, attribute.version);
        ParcelWriter.writeString(parcel, 2, attribute.name);
        ParcelWriter.writeLong(parcel, 3, attribute.timestamp);
        Long l = attribute.longValue;
        if (l != null) {
            // The low 16 bits of 524292 are 4, so the reader routes this to field 4 and reads the
            // long that follows; when longValue is null, nothing is written and the reader leaves
            // the value null.
            parcel.writeInt(524292);
            parcel.writeLong(l.longValue());
        }
        ParcelWriter.writeString(parcel, 6, attribute.stringValue);
        ParcelWriter.writeString(parcel, 7, attribute.source);
        Double d = attribute.doubleValue;
        if (d != null) {
            // Likewise, 524296 has low 16 bits of 8 and lands in the double case.
            parcel.writeInt(524296);
            parcel.writeDouble(d.doubleValue());
        }
        ParcelWriter.endHeader(parcel, start);
    }
}

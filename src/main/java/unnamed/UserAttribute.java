/*
 * Holds one user attribute as a Parcelable: an int type, a key, a timestamp, an extra string and a
 * value kept in one of three typed fields. The eight-argument constructor stores the fields as
 * given, while the four-argument one checks the key and sorts a value into its field. The
 * AttributeRecord constructor copies through the four-argument one. getValue returns the first
 * non-null field, and writeToParcel delegates to UserAttributeCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

public final class UserAttribute extends ParcelableBase {
    public static final Parcelable.Creator<UserAttribute> CREATOR = new UserAttributeCreator();
    public final int type;
    public final String key;
    public final long timestamp;
    public final Long longValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String extra;

    public UserAttribute(int type, String key, long timestamp, Long longValue, Float f, String stringValue, String extra, Double doubleValue) {
        this.type = type;
        this.key = key;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // Type 1 carries the number as a Float, which is widened to double. Other types use the
        // Double argument and ignore f.
        if (type == 1) {
            this.doubleValue = f != null ? f.doubleValue() : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.extra = extra;
    }

    public UserAttribute(long timestamp, Object value, String key, String extra) {
        Preconditions.checkNotEmpty(key);
        this.type = 2;
        this.key = key;
        this.timestamp = timestamp;
        this.extra = extra;
        // Only Long, String and Double are accepted. An Integer 5 or a Float throws
        // IllegalArgumentException, and null leaves all three fields null.
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    public UserAttribute(AttributeRecord record) {
        this(record.timestamp, record.value, record.name, record.origin);
    }

    public final Object getValue() {
        // Order matters only for instances from the first constructor, which may fill several
        // fields; in that case the Long wins over Double and String.
        if (this.longValue != null) {
            return this.longValue;
        } else if (this.doubleValue != null) {
            return this.doubleValue;
        } else if (this.stringValue != null) {
            return this.stringValue;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        UserAttributeCreator.writeTo(this, parcel);
    }
}

/*
 * SparseArray of Parcelable values that can itself be parcelled. writeToParcel writes the size,
 * then the keys, then the values, and the parcel constructor reads them back in that same order,
 * loading the values with the given class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelableArray extends SparseArray<Parcelable> implements Parcelable
{
    public static final Creator<SparseParcelableArray> CREATOR = new ClassLoaderCreator<SparseParcelableArray>() {
        @Override
        public final SparseParcelableArray createFromParcel(final Parcel parcel) {
            return new SparseParcelableArray(parcel, null);
        }

        @Override
        public final SparseParcelableArray[] newArray(final int size) {
            return new SparseParcelableArray[size];
        }

        @Override
        public final SparseParcelableArray createFromParcel(final Parcel parcel, final ClassLoader loader) {
            return new SparseParcelableArray(parcel, loader);
        }
    };

    public SparseParcelableArray() {
    }

    public SparseParcelableArray(final Parcel parcel, final ClassLoader loader) {
        final int size = parcel.readInt();
        final int[] keys = new int[size];
        // The array length must match the stored length, or Parcel throws.
        parcel.readIntArray(keys);
        final Parcelable[] values = parcel.readParcelableArray(loader);
        // Keys and values are paired by position; {3: a, 7: b} is written as 2, [3, 7], [a, b].
        for (int i = 0; i < size; ++i) {
            this.put(keys[i], values[i]);
        }
    }

    @Override
    public final int describeContents() {
        // The contents hold no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int size = this.size();
        final int[] keys = new int[size];
        final Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; ++i) {
            keys[i] = this.keyAt(i);
            values[i] = this.valueAt(i);
        }
        parcel.writeInt(size);
        parcel.writeIntArray(keys);
        // The flags are passed on to each value's writeToParcel.
        parcel.writeParcelableArray(values, flags);
    }
}

/*
 * A Parcelable key that wraps a single int index. Equality, hashing and parcel round-trips all
 * depend on that index alone, so two keys with the same index can be used in place of each other.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"BanParcelableUsage"})
public final class LazyIndexKey implements Parcelable {
    public final int index;
    // Rebuilds a key from the one int that writeToParcel writes, so the read order matches the
    // write order.
    public static final Parcelable.Creator<LazyIndexKey> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LazyIndexKey(parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new LazyIndexKey[i];
        }
    };

    public LazyIndexKey(int i) {
        this.index = i;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LazyIndexKey) {
            return this.index == ((LazyIndexKey) obj).index;
        }
        return false;
    }

    // Returns the index itself, which agrees with equals: two keys with index 3 hash equal and
    // compare equal.
    public final int hashCode() {
        return this.index;
    }

    // Produces text such as DefaultLazyKey(index=7) by appending the index and then a closing
    // parenthesis.
    public final String toString() {
        StringBuilder sb = new StringBuilder("DefaultLazyKey(index=");
        return ConstantFormats.appendIntChar(sb, this.index, ')');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.index);
    }
}

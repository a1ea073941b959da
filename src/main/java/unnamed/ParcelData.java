/*
 * Parcelable pair of lists: a string list, and a typed list read with b.CREATOR. The constructor
 * reads them in the same order writeToParcel writes them, names first, and the two orders must
 * match for a round trip to work.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.b;

import java.util.ArrayList;

@SuppressLint({"BanParcelableUsage"})
public final class ParcelData implements Parcelable {
    public static final Parcelable.Creator<ParcelData> CREATOR = new Parcelable.Creator<ParcelData>() {
        @Override
        public final ParcelData createFromParcel(Parcel parcel) {
            return new ParcelData(parcel);
        }

        @Override
        public final ParcelData[] newArray(int size) {
            return new ParcelData[size];
        }
    };
    public final ArrayList names;
    public final ArrayList items;

    public ParcelData(Parcel parcel) {
        this.names = parcel.createStringArrayList();
        this.items = parcel.createTypedArrayList(b.CREATOR);
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(this.names);
        parcel.writeTypedList(this.items);
    }
}

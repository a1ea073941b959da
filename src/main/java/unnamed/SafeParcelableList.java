/*
 * Parcelable carrying a version number and an optional list of entries, written as two tagged
 * fields inside a header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import javax.annotation.Nullable;

public final class SafeParcelableList extends ParcelableBase {
    public static final Parcelable.Creator<SafeParcelableList> CREATOR = new SafeParcelableListCreator();
    public final int version;
    @Nullable
    public List<ParcelEntry> items;

    public SafeParcelableList(int i, @Nullable List<ParcelEntry> list) {
        this.version = i;
        this.items = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // finishHeader takes the position that beginHeader returned, so every field write must sit
        // between the two calls.
        int header = ReadCallback.beginHeader(parcel, 20293);
        ReadCallback.writeInt(parcel, 1, this.version);
        ReadCallback.writeList(parcel, 2, this.items);
        ReadCallback.finishHeader(parcel, header);
    }
}

/*
 * Carries one song between Android components as a Parcel: writeToParcel writes id, duration and
 * name in that order, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A song of the music room as the server lists it ("songs"): its id, length in seconds and name. */
public final class SongInfo implements Parcelable {
    public int id;
    public int duration;
    public String name;

    public SongInfo() {
    }

    /**
     * Reads must follow the write order in writeToParcel; reordering either side shifts the fields
     * so each is read from the wrong slot.
     */
    public SongInfo(Parcel parcel) {
        id = parcel.readInt();
        duration = parcel.readInt();
        name = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(duration);
        parcel.writeString(name);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SongInfo> CREATOR = new Parcelable.Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel parcel) {
            return new SongInfo(parcel);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };
}

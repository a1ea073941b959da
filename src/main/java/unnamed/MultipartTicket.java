/*
 * Parcelable record of a key, position, path, title and subtitle, with mutable uploadId and
 * partSize for a multipart upload. Only the five final fields pass through a Parcel. uploadId and
 * partSize are never written, so a ticket rebuilt from a parcel has them as null and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;

public final class MultipartTicket
implements Parcelable {
    public final String key;
    public final int position;
    public final String path;
    public final String title;
    public final String subtitle;
    /** Set from the storage's answer to starting a multipart upload. */
    public String uploadId;
    public int partSize;
    /**
     * Android uses this Creator to rebuild tickets. createFromParcel hands the parcel to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MultipartTicket> CREATOR = new Parcelable.Creator(){

        @Override
        public final Object createFromParcel(Parcel parcel) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new MultipartTicket(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new MultipartTicket[size];
        }
    };

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Changing one order
     * without the other shifts every later field.
     */
    public MultipartTicket(Parcel parcel) {
        this.key = parcel.readString();
        this.position = parcel.readInt();
        this.path = parcel.readString();
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
    }

    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        parcel.writeString(this.key);
        parcel.writeInt(this.position);
        parcel.writeString(this.path);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
    }
}

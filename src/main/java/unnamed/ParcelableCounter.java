/*
 * Pairs a string key with an atomic long counter and writes both to a Parcel, so the pair can be
 * passed between components. Writing and reading use the same order, key first and then the count,
 * and CREATOR rebuilds instances from that layout.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public final class ParcelableCounter implements Parcelable {
    /**
     * Required by Parcelable; it rebuilds instances through the parcel constructor.
     */
    public static final Creator<ParcelableCounter> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ParcelableCounter(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ParcelableCounter[i];
        }
    };
    /**
     * Atomic so it can be updated from several threads; only its current value is parceled.
     */
    public final AtomicLong counter;
    public final String key;

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public ParcelableCounter(String str) {
        this.key = str;
        this.counter = new AtomicLong(0);
    }

    public ParcelableCounter(Parcel parcel) {
        this.key = parcel.readString();
        // Must read in the order writeToParcel writes: the key, then the count.
        this.counter = new AtomicLong(parcel.readLong());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        // Takes a snapshot of the counter at write time; later increments do not reach the parcel.
        parcel.writeLong(this.counter.get());
    }
}

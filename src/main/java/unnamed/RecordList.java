/*
 * Gson model wrapping the list of RoomData read from the JSON key "rlist"; a missing key leaves
 * the list null. getItems and getRecords return the same list. equals, hashCode and toString
 * depend only on that list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class RecordList implements Serializable {
    @SerializedName("rlist")
    private final List<RoomData> records = null;

    /** Version B's name of the rooms (SearchRoomsTask). */
    public final List<RoomData> getItems() {
        return records;
    }

    public final List<RoomData> getRecords() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.records;
    }

    @Override
    public final boolean equals(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordList)) {
            return false;
        }
        // Lists compare with null-safe equality, so two objects with null lists are equal.
        if (!Intrinsics.areEqual(this.records, ((RecordList) obj).records)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List<RoomData> list = this.records;
        // A null list hashes to 0, in line with equals treating two null lists as equal.
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    @Override
    public final String toString() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return "UV(rlist=" + this.records + ")";
    }
}

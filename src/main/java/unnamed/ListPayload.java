/*
 * Serializable, Gson-mapped holder of a "list" array of RoomData with value equality on that list.
 * The no-argument constructor and the mask constructor with bit 0 set both leave the list null.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.runtime.CallCounter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListPayload implements Serializable {
    /**
     * Gson fills this final field by reflection; the constructors set it only when called
     * directly.
     */
    @SerializedName("list")
    private final List<RoomData> items;

    public ListPayload() {
        // Passes mask 1, so items ends up null.
        this(null, 1, null);
    }

    public final List<RoomData> getItems() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return items;
    }

    @Override
    public boolean equals(Object o) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        // The list comparison is null-safe: two null lists are equal, but null and an empty list
        // are not.
        if (this != o) {
            if (!(o instanceof ListPayload)) {
                return false;
            }

            ListPayload other = (ListPayload) o;
            if (!Intrinsics.areEqual(items, other.items)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null list hashes to 0, which stays consistent with equals.
        return items == null ? 0 : items.hashCode();
    }

    @Override
    public String toString() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return StringBuilders.finish(new StringBuilder("UO(list="), items, ')');
    }

    public ListPayload(List<RoomData> items) {
        this.items = items;
    }

    // Default-argument constructor: bit 0 of the mask means the list was omitted.
    public ListPayload(List items, int mask, DefaultConstructorMarker marker) {
        // Mask 1 gives null whatever is passed; mask 0 keeps the given list.
        this((mask & 1) != 0 ? null : items);
    }
}

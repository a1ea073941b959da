/*
 * Holds a users list and a rooms list that Gson reads from JSON by their SerializedName keys, with
 * value-based equals, hashCode and toString.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

// ----- A two‑field data class ------------------------------------------
public final class UserRoomsResponse implements Serializable {

    /**
     * Both lists start null and have no setter, so values arrive only through the SerializedName keys. Either
     * getter can return null.
     */
    @SerializedName("users")
    private final List<ResponseData.UserItem> users = null;

    @SerializedName("rooms")
    private final List<RoomData> rooms = null;

    public final List<RoomData> getRooms() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.rooms;
    }

    public final List<ResponseData.UserItem> getUsers() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.users;
    }

    /**
     * Two instances are equal when both lists match under Intrinsics.areEqual, which treats two
     * nulls as equal and otherwise uses List.equals.
     */
    @Override
    public final boolean equals(Object other) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserRoomsResponse)) {
            return false;
        }
        UserRoomsResponse that = (UserRoomsResponse) other;
        if (!Intrinsics.areEqual(this.users, that.users)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rooms, that.rooms)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the two list hashes as users × 31 + rooms, with 0 for a null list: users null and
     * rooms hashing to 7 give 7.
     */
    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int usersHash = this.users == null ? 0 : this.users.hashCode();
        int result = usersHash * 31;
        int roomsHash = this.rooms == null ? 0 : this.rooms.hashCode();
        return result + roomsHash;
    }

    /**
     * Prints both lists through string concatenation, which shows a null list as null.
     */
    @Override
    public final String toString() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return "UN(users=" + this.users + ", rooms=" + this.rooms + ")";
    }
}

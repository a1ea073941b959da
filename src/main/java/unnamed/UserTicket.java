/*
 * An immutable, serializable value holding a portrait URL, a user id and a room id, which Gson
 * maps to the JSON keys "url", "uid" and "rid". Equality, hashing and the string form all use
 * these three fields, so tickets with equal values behave alike as map keys. copy() builds a new
 * instance with the same fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class UserTicket implements Serializable {

    @SerializedName("url")
    private final String portraitUrl;
    @SerializedName("uid")
    private final int userId;
    @SerializedName("rid")
    private final int roomId;

    /**
     * Gson can create instances through this constructor, which leaves a null URL and both ids at
     * zero until the fields are filled.
     */
    public UserTicket() {
        this(null, 0, 0);
    }

    public final UserTicket copy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new UserTicket(this.portraitUrl, this.userId, this.roomId);
    }

    public final String getPortraitUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.portraitUrl;
    }

    @Override
    public final boolean equals(Object object) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean result;
        if (this == object) {
            result = true;
        } else if (!(object instanceof UserTicket)) {
            result = false;
        } else {
            UserTicket other = (UserTicket) object;
            // Intrinsics.areEqual treats two null URLs as equal, so tickets without a portrait
            // still compare by their ids.
            if (!Intrinsics.areEqual(this.portraitUrl, other.portraitUrl)) {
                result = false;
            } else if (this.userId != other.userId) {
                result = false;
            } else if (this.roomId != other.roomId) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int hash;
        String url = this.portraitUrl;
        if (url == null) {
            hash = 0;
        } else {
            hash = url.hashCode();
        }
        // A null URL hashes as 0. Example: null URL, uid 5, rid 7 gives (0*31 + 5)*31 + 7 = 162,
        // and large values simply wrap on int overflow.
        return ((hash * 31) + this.userId) * 31 + this.roomId;
    }

    @Override
    public final String toString() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The output uses the short labels UT, portrait, uid and rid, and a null URL prints as
        // "null".
        return new StringBuilder("UT(portrait=").append(this.portraitUrl).append(", uid=").append(this.userId).append(", rid=")
                .append(this.roomId)
                .append(')')
                .toString();
    }

    public UserTicket(String portraitUrl, int userId, int roomId) {
        this.portraitUrl = portraitUrl;
        this.userId = userId;
        this.roomId = roomId;
    }
}

/*
 * Gson-mapped response holding a list of users, each with a uid, nick and avatar. Every getter
 * first overwrites the static ReadTracker.readCount in the same way, with the complement of its
 * value divided by 13, before returning its field.
 */
package unnamed;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

import app.common.ReadTracker;

public final class ResponseData implements Serializable {


    @SerializedName("list")
    private List<UserItem> list;

    /**
     * Returns null, not an empty list, when the JSON had no list key.
     */
    public final List<UserItem> getList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return list;
    }

    public static final class UserItem implements Serializable {
        @SerializedName("uid")
        private int uid;
        @SerializedName("nick")
        private String nick;
        @SerializedName("avatar")
        private String avatar;

        public final String getAvatar() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            return avatar;
        }

        public final String getNick() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            return nick;
        }

        public final int getUid() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            return uid;
        }
    }
}

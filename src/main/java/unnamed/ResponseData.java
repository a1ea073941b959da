package unnamed;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;

public final class ResponseData implements Serializable {


    @SerializedField("list")
    private List<UserItem> list;

    public final List<UserItem> getList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return list;
    }

    public static final class UserItem implements Serializable {
        @SerializedField("uid")
        private int uid;
        @SerializedField("nick")
        private String nick;
        @SerializedField("avatar")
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

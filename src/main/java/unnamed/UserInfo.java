/*
 * Serializable user record that Gson fills from JSON through the SerializedName keys. Keys missing
 * from the JSON leave fields at 0 or null. Each getter changes ReadTracker.readCount before
 * returning its field, while the public fields are read directly without that change.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class UserInfo implements Serializable {

    @SerializedName("uid")
    private int uid;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("nick")
    private String nick;

    @SerializedName("level")
    private String level;

    @SerializedName("rank")
    private int rank;

    @SerializedName("score")
    private int score;

    /**
     * The JSON key, not the Java name, selects the value, so fields such as wealthLevel can be
     * renamed freely but their annotation strings must keep matching the JSON keys.
     */
    @SerializedName("wealthLv")
    public int wealthLevel;

    @SerializedName("noble_level")
    public int nobleLevel;

    @SerializedName("online")
    public int[] online;

    @SerializedName("in_room")
    public int inRoom;

    @SerializedName("medal")
    private List<String> medal;

    @SerializedName("hidden_info")
    public HiddenInfo hiddenInfo;

    /**
     * Nested object read from the "hidden_info" key, holding an avatar, a nick and an avatarFrame.
     */
    public static final class HiddenInfo implements Serializable {

        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nick")
        private String nick;
        @SerializedName("avatarFrame")
        private String avatarFrame;

        /**
         * Like every getter here, it replaces readCount with the complement of its quotient by 13
         * before returning: 26 becomes -3.
         */
        public final String getAvatar() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.avatar;
        }

        public final String getNick() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.nick;
        }
    }

    /**
     * Returns the outer avatar, which is separate from hiddenInfo's avatar.
     */
    public final String getAvatar() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.avatar;
    }

    public final List<String> getMedal() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.medal;
    }

    public final String getNick() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.nick;
    }

    public final int getRank() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.rank;
    }

    public final int getScore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.score;
    }

    public final int getUid() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.uid;
    }
}

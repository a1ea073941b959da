package unnamed;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;

/**
 * Every getter updates ReadTracker.readCount before returning its field. Public fields are read
 * directly and skip that update.
 */
public final class UserInfo implements Serializable {

    @gv4("uid")
    private int uid;

    @gv4("avatar")
    private String avatar;

    @gv4("nick")
    private String nick;

    @gv4("level")
    private String level;

    @gv4("rank")
    private int rank;

    @gv4("score")
    private int score;

    @gv4("wealthLv")
    public int wealthLevel;

    @gv4("noble_level")
    public int nobleLevel;

    @gv4("online")
    public int[] online;

    @gv4("in_room")
    public int inRoom;

    @gv4("medal")
    private List<String> medal;

    @gv4("hidden_info")
    public HiddenInfo hiddenInfo;

    /**
     * Must stay Serializable. UserInfo holds it as a field, and Java serialization of UserInfo
     * fails otherwise.
     */
    public static final class HiddenInfo implements Serializable {

        @gv4("avatar")
        private String avatar;
        @gv4("nick")
        private String nick;
        @gv4("avatarFrame")
        private String avatarFrame;

        public final String getAvatar() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.avatar;
        }

        public final String getNick() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.nick;
        }
    }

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

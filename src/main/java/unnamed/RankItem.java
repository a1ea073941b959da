package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a ranking list: who holds the place, the value that ranks them and the levels and
 * worn items shown beside them.
 */
public final class RankItem implements Serializable {
    public int rank;
    public int userId;
    public String name;
    public String avatarUrl;
    public String desc;
    public int score;
    public int hotValue;
    public int roomId;
    public int vipLevel;
    public int charmLevel;
    public int wealthLevel;
    public List<String> wearUrls;
    public long timestamp;
    public LevelInfo levelInfo;
    /** Set for a user who hides their profile: the placeholder avatar, name and words shown in its place. */
    public HiddenProfile hiddenProfile;

    public static final class LevelInfo implements Serializable {
        public String iconUrl;
    }

    public static final class HiddenProfile implements Serializable {
        public String avatar;
        public String name;
        public String desc;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }

    public int getRank() {
        return rank;
    }

    public String getUid() {
        return userId == 0 ? null : String.valueOf(userId);
    }

    public String getNickname() {
        return name;
    }

    public void setNickname(String nickname) {
        name = nickname;
    }

    public String getAvatar() {
        return avatarUrl;
    }

    public int getScore() {
        return score;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public List<String> getWearUrls() {
        return wearUrls;
    }

    public List<String> getTags() { return getWearUrls(); }

    public long getTimestamp() {
        return timestamp;
    }
}

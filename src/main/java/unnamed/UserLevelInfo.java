package unnamed;

/**
 * A level-up notice (IM message type 608): the user who rose, the new level and its name, and
 * the chat it is shown in.
 */
public final class UserLevelInfo {
    public String avatar;
    public String nick;
    public int level;
    public String levelName;
    public int toUid;
    public String myAvatar;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public void setMyAvatar(String myAvatar) {
        this.myAvatar = myAvatar;
    }
}

package unnamed;

/** A user's row in the room's lists (online users, VIP members, role and audit lists); ListItem is the same row under the list types that name it. */
public class RoomMember {
    public AccountState user;
    public String relation;
    public String subscribed;
    private int id;
    /** The user's id as the server sends it (a number or its text), which getUid reads and ListItem's rows compare. */
    public String uid;
    private int userId;
    private int idType;
    private int level;
    public String nickname;
    public String avatarUrl;
    private Vip vip;

    public final int getId() {
        return id;
    }

    public final int getUid() {
        return app.bottle.StringUtils.parseIntOrZero(uid);
    }

    public final int getUserId() {
        return userId;
    }

    public final int getIdType() {
        return idType;
    }

    public final int getLevel() {
        return level;
    }

    public final void setStatus(int status) {
        this.idType = status;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final Vip getVip() {
        return vip;
    }

    /** Version B's name of the member's role status (setStatus: 100 an admin, 200 a VIP). */
    public final int getMCountPerSecond() {
        return idType;
    }

    public final void setMCountPerSecond(int status) {
        setStatus(status);
    }
}

package unnamed;

public class RoomMember {
    public AccountState user;
    public String relation;
    public String subscribed;
    private int id;
    private int uid;
    private int userId;
    private int idType;
    private int level;
    private String nickname;
    private String avatarUrl;
    private Vip vip;

    public final int getId() {
        return id;
    }

    public final int getUid() {
        return uid;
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
}

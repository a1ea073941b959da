package unnamed;

/** A user on the avatar strip (AvatarAdapter): the uid, a numeric string, and the avatar url. */
public final class AvatarUser {
    private String uid;
    private String avatar;

    public final String getUid() {
        return uid;
    }

    public final String getAvatar() {
        return avatar;
    }
}

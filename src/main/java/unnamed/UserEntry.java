package unnamed;

/**
 * A user row whose tap opens that user's profile.
 */
public final class UserEntry {
    private final int uid;

    public UserEntry(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}

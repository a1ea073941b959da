package unnamed;

/**
 * An apply request of version B's apply list, named as the program's apply rows (RoomMember) are sent: the applicant
 * and the request's status (0 waiting).
 */
public final class ApplyItem {
    public int userId;
    public String nickname;
    public String avatarUrl;
    public int status;

    public final int getStatus() {
        return status;
    }
}

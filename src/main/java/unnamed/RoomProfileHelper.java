package unnamed;

/** Version B's room side of a user's sheet (unnamed.ProfileDialog): what its mention and gift buttons hand over. */
public final class RoomProfileHelper {
    public interface Listener extends ProfileDialog.ProfileActionListener {
        void onMention(MentionTarget target);

        void onSendGift(UserInfo3 user);
    }
}

package unnamed;

/**
 * One user in a bottle's like list: id, nickname, avatar and the line shown under the name.
 */
public class FollowUser {
    public String uid;
    public String nick;
    public String avatar;
    public String hint;
}

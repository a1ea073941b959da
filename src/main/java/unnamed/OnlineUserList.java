package unnamed;

import java.util.List;

/** Version B's list of the users online in the room, handed to the room screen. */
public final class OnlineUserList {
    public List<UserInfo2> users;
}

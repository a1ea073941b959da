package unnamed;

/**
 * A live room's settings as the room settings screen shows them: the viewer's role ("500" and "200" may edit), the
 * room's avatar, name, number, notice, level icon and description.
 */
public final class LiveRoomInfo {
    public String role = "";
    public String avatarUrl = "";
    public String name = "";
    public int number;
    public String notice = "";
    public String iconUrl = "";
    public String description = "";
}

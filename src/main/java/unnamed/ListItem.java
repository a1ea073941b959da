package unnamed;

/** A user's row of a list (its uid, nickname and avatar those of RoomMember, the row that the room's online list parses it as), with its description and status. */
public class ListItem extends RoomMember {
    public String description;
    public int status;
    public Object data;
}

package unnamed;

/**
 * One entry of room.getApplyMicList: the applicant's id, their name and avatar, and the seat they asked for (type).
 */
public class ApplyMicItem {
    public long targetId;
    public int type;
    public String nick;
    public String avatar;
}

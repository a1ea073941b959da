package unnamed;

/**
 * One entry of room.getApplyMicList: the applicant's id and the type that opens their profile.
 */
public class ApplyMicItem {
    public long targetId;
    public int type;
}

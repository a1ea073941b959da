/*
 * Plain holder for one stored recent room: RoomDao_Impl.read builds it from a cursor, and insert
 * and update write its fields back.
 */
package unnamed;

/**
 * One row of ysl_recent_kroom; the fields stand in the table's column order.
 */
public final class RoomEntity {
    /**
     * 0 means not yet stored: insert turns it into NULL through nullif, and update matches rows on
     * it.
     */
    public int id;
    public int roomId;
    public String displayName;
    public String subtitle;
    public String team;
    /**
     * status is stored in the type column, while type goes to room_type.
     */
    public int status;
    public int type;
    public String ownerId;
    public String coverUrl;
    public int currentNum;
    public int total;
    public int freeCurrent;
    public String freeCover;
    /**
     * updatedAt fills the timestamp column that findAll sorts newest first.
     */
    public long updatedAt;
    public int score;
    public String description;
    public String memberIds;
    public int resultVoteId;
    public int bestVoteId;
    public int lastMessageAt;
    public int top;
    public String tags;

    /**
     * Takes every field except id, status and updatedAt; read sets those three afterwards, and
     * they stay 0 until then.
     */
    public RoomEntity(int roomId, String displayName, String subtitle, String team, int type, String ownerId,
                      String coverUrl, int currentNum, int total, int freeCurrent, String freeCover, int score,
                      String description, String memberIds, int resultVoteId, int bestVoteId, int lastMessageAt,
                      int top, String tags) {
        this.roomId = roomId;
        this.displayName = displayName;
        this.subtitle = subtitle;
        this.team = team;
        this.type = type;
        this.ownerId = ownerId;
        this.coverUrl = coverUrl;
        this.currentNum = currentNum;
        this.total = total;
        this.freeCurrent = freeCurrent;
        this.freeCover = freeCover;
        this.score = score;
        this.description = description;
        this.memberIds = memberIds;
        this.resultVoteId = resultVoteId;
        this.bestVoteId = bestVoteId;
        this.lastMessageAt = lastMessageAt;
        this.top = top;
        this.tags = tags;
    }
}

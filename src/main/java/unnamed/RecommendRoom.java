package unnamed;

/** The room that room.userLoginRecommendRoom recommends after login: its id, name and kind (0 none). */
public class RecommendRoom {
    public int roomId;
    public String roomName;
    public int roomType;
}

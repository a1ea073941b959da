package unnamed;

/**
 * One entry of room.getActivityGames, the games offered in a room.
 */
public class ActivityGame {
}

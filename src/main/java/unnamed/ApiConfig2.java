package unnamed;

/**
 * Version B's action names of the Action API (sent to the index page as "action", RequestParams.buildRequest).
 */
public final class ApiConfig2 {
    public static final ApiConfig2 INSTANCE = new ApiConfig2();

    /** A room's level: its experience (the coins of the gifts sent in it), level and reward state. */
    public String getRoomLevelInfo() {
        return "Action/RoomLevel.getRoomLevelInfo";
    }

    /** Claims the reward of the room's level. */
    public String claimLevelReward() {
        return "Action/RoomLevel.receiveLevelPrize";
    }

    /** A task list (TaskListFragment) by type, from "start": its rows, leader and the caller's own row. */
    public String getTaskList() {
        return "Action/Task.getTaskList";
    }
}

package unnamed;

import java.util.List;

public class RoomVipInfo {
    private int level;
    private VipLevelInfo levelInfo;
    private TaskDetail status;
    private VipDetail detail;
    private List<TaskListInfo> taskList;
    public ApplyInfo applyInfo;
    public SeatInfo seatInfo;

    /** The user's application to the room's VIP seats: what it asks for and its state (1 pending). */
    public static class ApplyInfo {
        public String requirement;
        public int applyStatus;
    }

    /** The room's VIP seats: fullStatus 1 when full; joinMode 1 join, 2 apply, 3 closed. */
    public static class SeatInfo {
        public int fullStatus;
        public int joinMode;
    }

    public RoomVipInfo() {
    }

    public RoomVipInfo(int level) {
        this.level = level;
    }

    public final VipLevelInfo getLevelInfo() {
        return levelInfo;
    }

    public final TaskDetail getStatus() {
        return status;
    }

    public final VipDetail getDetail() {
        return detail;
    }

    public final List<TaskListInfo> getTaskList() {
        return taskList;
    }
}

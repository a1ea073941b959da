package unnamed;

import java.util.List;

public class RoomVipInfo {
    private int level;
    private VipLevelInfo levelInfo;
    private TaskDetail status;
    private VipDetail detail;
    private List<TaskListInfo> taskList;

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

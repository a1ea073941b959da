package unnamed;

import java.util.List;

/**
 * A task list's header data: the list's level (500 for the special tasks) and its description.
 */
public final class TaskListInfo {
    private int level;
    private String description;
    private List<TaskInfo> tasks;

    public final int getLevel() {
        return this.level;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<TaskInfo> getTasks() {
        return this.tasks;
    }
}

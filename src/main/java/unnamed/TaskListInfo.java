package unnamed;

/**
 * A task list's header data: the list's level (500 for the special tasks) and its description.
 */
public final class TaskListInfo {
    private int level;
    private String description;

    public final int getLevel() {
        return this.level;
    }

    public final String getDescription() {
        return this.description;
    }
}

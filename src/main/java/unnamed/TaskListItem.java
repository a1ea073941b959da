package unnamed;

/**
 * One row of a task list: the user (uid, avatar, name, level, badge) with the value counted for
 * the task.
 */
public final class TaskListItem {
    public int uid;
    public String avatar;
    public String name;
    public int level;
    public int badgeFlag;
    public int badgeType;
    public int badgeValue;
    public int value;
    public int count;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getBadgeValue() {
        return badgeValue;
    }

    public int getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }
}

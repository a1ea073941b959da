/*
 * Holds a task's fields with getters only. There are no setters and no value-taking constructor,
 * so each field keeps its default (null or 0) unless filled by reflection, as a JSON mapper does.
 */
package unnamed;

/**
 * One task of a task list: its icon, texts, reward count and status (1: claimed).
 */
public final class TaskInfo {
    private String iconUrl;
    private String title;
    private String subtitle;
    private String description;
    private int rewardCount;
    private int status;
    private String jumpUrl;

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getRewardCount() {
        return this.rewardCount;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getJumpUrl() {
        return this.jumpUrl;
    }
}

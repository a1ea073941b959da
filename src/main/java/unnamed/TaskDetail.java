package unnamed;

/**
 * A task's detail card: its icon, the highlighted part of its text and the medal progress.
 */
public final class TaskDetail {
    private int code;
    private String iconUrl;
    private String highlight;
    private MedalInfo3 medalInfo;

    public final int getCode() {
        return this.code;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getHighlight() {
        return this.highlight;
    }

    public final MedalInfo3 getMedalInfo() {
        return this.medalInfo;
    }
}

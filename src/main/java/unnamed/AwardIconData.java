package unnamed;

/**
 * One award shown in the award row: its icon and name.
 */
public final class AwardIconData {
    private String iconUrl;
    private String name;

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getName() {
        return this.name;
    }
}

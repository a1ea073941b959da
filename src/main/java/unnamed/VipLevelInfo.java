/*
 * A VIP level's icon url, name and experience increment, exposed through getters only.
 */
package unnamed;

public class VipLevelInfo {
    private String iconUrl;
    private String name;
    private int expIncrement;

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getName() {
        return name;
    }

    public final int getExpIncrement() {
        return expIncrement;
    }
}

package unnamed;

/**
 * The joined room's header as the join answer gives it (JoinRoomCoroutine): title, subtitle and icon.
 */
public final class RoomState {
    public final int kind;
    public String title = "";
    public String subtitle = "";
    public String icon = "";

    public RoomState(int kind) {
        this.kind = kind;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

package unnamed;

public class Session {
    public long startTime;
    public EventDispatcher dispatcher;
    private String id;
    private String name;

    public Session() {
    }

    /** A room role's session (RoomManageViewModel): the user's uid and nick. */
    public Session(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}

package unnamed;

public class Session {
    public long startTime;
    public EventDispatcher dispatcher;
    private String id;
    private String name;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}

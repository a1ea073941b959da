package unnamed;

/** Version B's bus event: with the value, object and flag that its handlers read. */
public class EventData extends EventBus.Event {
    public Object value;
    public Object obj;
    public Object flag;

    public EventData(int type) {
        super(type);
    }
}

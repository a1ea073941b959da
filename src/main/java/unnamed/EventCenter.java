package unnamed;

/**
 * Version B's name for the program's EventBus (the same bus): its Event is a bus event that also carries the tag and
 * the target id of its sender, and a Subscriber gets such events.
 */
public final class EventCenter {
    private EventCenter() {
    }

    public static EventBus getInstance() {
        return EventBus.getInstance();
    }

    public static class Event extends EventBus.Event {
        public String tag;
        public int targetId;

        public Event(int type) {
            super(type);
        }
    }

    public interface Subscriber {
        void onEvent(Event event);
    }
}

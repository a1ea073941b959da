package unnamed;

/**
 * Version B's name for the program's EventBus (as EventBus3): the same bus. Its events are read as
 * EventData, whose id is the event's type.
 */
public class EventBus2 extends EventBus {

    public static class EventData extends Event {
        public final int id;

        public EventData(int id) {
            super(id);
            this.id = id;
        }
    }

    public interface EventListener extends EventSubscriber {
        void onEvent(EventData eventData);

        @Override
        default void onEvent(Event event) {
            if (event instanceof EventData) {
                onEvent((EventData) event);
                return;
            }
            EventData eventData = new EventData(event.type);
            eventData.data = event.data;
            eventData.extra = event.extra;
            eventData.success = event.success;
            eventData.failed = event.failed;
            eventData.code = event.code;
            onEvent(eventData);
        }
    }
}

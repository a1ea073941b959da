package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Version B's request event listeners (GameViewModel.requestRefresh): each is told a request's type, code, message, data and extra. */
public final class EventManager {
    private static final EventManager INSTANCE = new EventManager();
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onEvent(int type, int code, String message, Object data, Object extra);
    }

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}

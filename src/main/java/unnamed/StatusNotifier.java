package unnamed;

import java.util.ArrayList;

/**
 * Hands the outcome of a profile update to the screens that listen for it.
 */
public final class StatusNotifier {
    public static final StatusNotifier instance = new StatusNotifier();

    public final ArrayList<StatusListener> listeners = new ArrayList<>();

    public static StatusNotifier getInstance() {
        return instance;
    }

    public final void notifyStatus(boolean success) {
        for (StatusListener listener : new ArrayList<>(listeners)) {
            listener.onStatusChanged(success);
        }
    }

    public interface StatusListener {
        void onStatusChanged(boolean success);
    }
}

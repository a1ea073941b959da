package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The app's one event bus: subscribers register for event types and get each posted event of
 * those types on the main thread; registering with no types receives every event. Once started, a
 * dispatch task on its own thread takes posted events from a queue and hands them on.
 */
public class EventBus {
    public static final EventBus instance = new EventBus();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final List<Registration> registrations = new ArrayList<>();
    public final LinkedBlockingQueue<Event> queue = new LinkedBlockingQueue<>();
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "EventBus");
        thread.setDaemon(true);
        return thread;
    });
    public boolean started;

    public static class Event {
        public final int type;
        public Object data;
        public Object extra;
        public Object payload;
        public Object requestCode;
        public int resultCode;
        public boolean success;
        public boolean failed;
        public boolean connected;
        public int code;
        public int subType;
        public int reason;
        public int status;
        public boolean sticky;
        /** Version B's name of the type. */
        public final int id;
        /** Version B's other name of the type (app.country.HomeActivity). */
        public final int eventId;

        public Event(int type) {
            this.type = type;
            this.eventId = type;
            this.code = type;
            this.id = type;
        }

        public boolean isExpired() {
            return failed;
        }

        /** Version B's name of failed: the event was already answered elsewhere. */
        public boolean isConsumed() {
            return failed;
        }

        public boolean isError() { return failed; }

        public boolean isFailed() { return failed; }

        /** The room screen's, user card's and online list's names of failed (a follow event already answered). */
        public boolean isHandled() { return failed; }

        public boolean isStale() { return failed; }

        public boolean isCanceled() { return failed; }

        /** Version B's name of failed, as a follow event's subscriber reads it. */
        public boolean isCancelled() {
            return failed;
        }

        /** Whether the request behind the event failed (a refusal only leaves success false; payload may hold a result). */
        public boolean hasError() {
            return failed;
        }
    }

    public static class BusEvent extends Event {
        public BusEvent(int type) {
            super(type);
        }
    }

    public static class RoomUpdateEvent extends Event {
        public String data;
        public String text;
        public Boolean isGlobal;

        public RoomUpdateEvent(int type) {
            super(type);
        }
    }

    public interface EventSubscriber {
        /** Version B's subscribers (ProfileFeedFragment) take the event under the name onScrollEvent. */
        default void onEvent(Event event) {
            onScrollEvent(event);
        }

        default void onScrollEvent(Event event) {
        }
    }

    public interface EventListener extends EventSubscriber {
        /**
         * Version B's listeners (LiveRoomFragment) take its events (EventData) under the name onEventMessage. The
         * program posts plain Events, their value in data: B reads it as value (a follow's uid) and obj (a share's
         * channel). The program's -622 (a MicInfo: a gift sent to seats) is not B's -622 (an EmojiSource).
         */
        @Override
        default void onScrollEvent(Event event) {
            if (event instanceof EventData) {
                onEventMessage((EventData) event);
            } else if (!(event.data instanceof MicInfo)) {
                EventData data = new EventData(event.type);
                data.value = data.obj = event.data;
                data.success = event.success;
                data.failed = event.failed;
                onEventMessage(data);
            }
        }

        default void onEventMessage(EventData data) {
        }
    }

    public interface Listener extends EventSubscriber {
    }

    public interface Subscriber {
        void onEvent(RoomUpdateEvent event);
    }

    public static final class Registration {
        public final Object subscriber;
        public final int[] types;

        public Registration(Object subscriber, int[] types) {
            this.subscriber = subscriber;
            this.types = types;
        }

        public boolean accepts(Event event) {
            if (subscriber instanceof Subscriber && !(event instanceof RoomUpdateEvent)) {
                return false;
            }
            if (types.length == 0) {
                return true;
            }
            for (int type : types) {
                if (type == event.type) {
                    return true;
                }
            }
            return false;
        }
    }

    public static EventBus getInstance() {
        return instance;
    }

    public static EventBus getDefault() {
        return instance;
    }

    /** The noble goods' exchange asks here for the signed-in user's profile again, handed to the listener. */
    public void refreshUserInfo(UserCache.UserInfoListener listener) {
        UserCache.getInstance().refresh(listener);
    }

    /**
     * The mall pages post a wallet callback here: the signed-in user's balance is loaded again and handed to it, and
     * to the wallet's listeners.
     */
    public void post(bottle.WalletInfoLoader.Callback callback) {
        WalletManager.getInstance().queryBalance(callback);
    }

    /** The mall pages register their wallet subscribers here: WalletManager loads the balance and tells them each one. */
    public void register(WalletManager.Listener listener) {
        WalletManager.getInstance().registerCallback(listener);
    }

    /** A mall page's wallet subscriber is no longer told the balance once its view is gone. */
    public void unregister(WalletManager.Listener listener) {
        WalletManager.getInstance().callbacks.remove(listener);
    }

    public final HashMap<Integer, Event> stickyEvents = new HashMap<>();

    public synchronized void register(Object subscriber, int... types) {
        unregister(subscriber);
        final Registration registration = new Registration(subscriber, types);
        registrations.add(registration);
        for (final Event event : stickyEvents.values()) {
            if (registration.accepts(event)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(registration, event);
                    }
                });
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).subscriber == subscriber) {
                registrations.remove(i);
            }
        }
    }

    public void subscribe(Object subscriber, int... types) {
        register(subscriber, types);
    }

    public void unsubscribe(Object subscriber) {
        unregister(subscriber);
    }

    public final class DispatchTask implements Runnable {
        @Override
        public void run() {
            while (true) {
                try {
                    dispatch(queue.take());
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public void post(Event event) {
        synchronized (this) {
            if (event.sticky) {
                stickyEvents.put(event.type, event);
            }
            if (started) {
                queue.offer(event);
                return;
            }
        }
        dispatch(event);
    }

    public void dispatch(final Event event) {
        final List<Registration> targets = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations) {
                if (registration.accepts(event)) {
                    targets.add(registration);
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Registration registration : targets) {
                    deliver(registration, event);
                }
            }
        });
    }

    static void deliver(Registration registration, Event event) {
        if (registration.subscriber instanceof Subscriber) {
            ((Subscriber) registration.subscriber).onEvent((RoomUpdateEvent) event);
        } else if (registration.subscriber instanceof EventSubscriber) {
            ((EventSubscriber) registration.subscriber).onEvent(event);
        }
    }
}

/*
 * Keeps event handlers, each paired with an executor, and dispatches posted events to them. Every
 * handler goes into one ConcurrentHashMap stored under the ListenedEvent.class key, whatever type
 * the event has. getSubscribers therefore returns the same set for every event. While
 * pendingEvents is non-null, post only queues the event. Otherwise it runs a TextSetTask for each
 * handler on that handler's own executor. Registration and lookup both lock the registry.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry implements SubscriberRegistry, ExecutorSubscriberRegistry {
    public final Executor executor;
    public final HashMap listenersByType = new HashMap();
    public ArrayDeque pendingEvents = new ArrayDeque();

    public ListenerRegistry(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void addListener(SimpleEventHandler handler) {
        registerListener(this.executor, handler);
    }

    @Override
    public void registerListener(Executor executor, EventHandler handler) {
        synchronized (this) {
            // getClass() makes a null executor throw NullPointerException before anything is
            // stored.
            executor.getClass();
            if (!this.listenersByType.containsKey(ListenedEvent.class)) {
                this.listenersByType.put(ListenedEvent.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap) this.listenersByType.get(ListenedEvent.class)).put(handler, executor);
        }
    }

    public synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event) {
        Map map;
        HashMap hashMap = this.listenersByType;
        event.getClass();
        map = (Map) hashMap.get(ListenedEvent.class);
        // This is the live entry set of the ConcurrentHashMap, so handlers added while post
        // iterates do not cause ConcurrentModificationException.
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    public void post(Event<?> event) {
        // A null event throws NullPointerException here, before anything is queued.
        event.getClass();
        synchronized (this) {
            ArrayDeque arrayDeque = this.pendingEvents;
            if (arrayDeque != null) {
                arrayDeque.add(event);
                return;
            }
        }
        // Dispatch happens outside the lock, so the executors are called without holding the
        // registry's monitor.
        for (Map.Entry<EventHandler<Object>, Executor> entry : getSubscribers(event)) {
            entry.getValue().execute(new TextSetTask(entry, 2, event));
        }
    }
}

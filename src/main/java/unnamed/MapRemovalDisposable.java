/*
 * Undoes a listener registration. dispose passes the registry's map to the listener's remove
 * method, then removes the stored key from the registry's entries. Since the listener gets the
 * whole map, its remove method decides what is taken out of it.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class MapRemovalDisposable implements Disposable {
    public final ListenerRegistry.Listener listener;
    public final ListenerRegistry store;
    public final Object key;

    public MapRemovalDisposable(ListenerRegistry.Listener listener, ListenerRegistry listenerRegistry, Object entries) {
        this.listener = listener;
        this.store = listenerRegistry;
        this.key = entries;
    }

    @Override
    public final void dispose() {
        ListenerRegistry store = this.store;
        Map<Object, Map<String, List<Object>>> registry = store.registry;
        this.listener.remove(registry);
        store.entries.remove(this.key);
    }
}

/*
 * Holds two lists of continuations and an active flag, all sharing one lock object. isActive reads
 * the flag under that lock, so it sees writes made while holding the same lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PendingCallbacks {
    public final Object lock = new Object();
    public List<Continuation<Unit>> pendingCallbacks = new ArrayList<>();
    public List<Continuation<Unit>> deferredCallbacks = new ArrayList<>();
    public boolean active = true;

    public final boolean isActive() {
        boolean result;
        synchronized (this.lock) {
            result = this.active;
        }
        return result;
    }
}

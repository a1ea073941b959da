/*
 * Registers event listeners with a measurement service. Registration is deduplicated and recorded
 * in the service's shared list api.e. It first tries a direct call on api.h, and otherwise hands
 * the work to api.b.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

public final class MeasurementEventListenerRegistry {
    public final MeasurementService api;

    public MeasurementEventListenerRegistry(MeasurementService service) {
        this.api = service;
    }

    public interface OnEventListener extends to6 { }

    public final void addListener(OnEventListener listener) {
		ah6 listenerProxy;
        // The duplicate check and the add happen under one lock on api.e, so two threads cannot
        // both add the same listener. The remote call happens after the lock is released.
        synchronized (api.e) {
            for (int i = 0; i < api.e.size(); i++) {
                if (listener.equals(((Pair) api.e.get(i)).first)) {
                    Log.w(api.a, "OnEventListener already registered.");
                    return;
                }
            }
            // The pair is recorded before registration is tried, so it stays in api.e even if an
            // uncaught exception escapes the remote call.
            listenerProxy = new ah6(listener);
            api.e.add(new Pair(listener, listenerProxy));
        }
        // When api.h is null, or the call throws one of the listed exceptions, registration is
        // retried through api.b with a pf6 carrying the same proxy.
        if (api.h != null) {
            try {
                api.h.registerOnMeasurementEventListener(listenerProxy);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException
                     | NetworkOnMainThreadException | NullPointerException | SecurityException
                     | UnsupportedOperationException e) {
                Log.w(api.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        api.b(new pf6(api, listenerProxy, 1));
    }
}

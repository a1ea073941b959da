/*
 * Unbinds a stored callback from its host once the observed lifecycle owner is destroyed.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleUnbinder implements LifecycleEventObserver {
    public final LifecycleHost host;
    public final UnbindCallback callback;

    public LifecycleUnbinder(LifecycleHost host, UnbindCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events, including ON_STOP, leave the callback bound; the source owner itself is
        // not consulted.
        if (event == Lifecycle.Event.ON_DESTROY)
            host.unbind(callback);
    }
}

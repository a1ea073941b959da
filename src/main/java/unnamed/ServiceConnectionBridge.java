/*
 * Binds to one service described by a ServiceBindingConfig and forwards its connect and disconnect
 * callbacks to every ServiceConnection in connections. state is 2 when unbound, 3 while a bind is
 * pending and 1 once connected. A successful bind posts a timeout message (what 1, keyed by the
 * config) on the manager's handler, and either callback removes it under the manager's lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class ServiceConnectionBridge
implements ServiceConnection,
ServiceConnectionHandle {
    public final GmsOptions connectionManager;
    public final ServiceBindingConfig connectionParams;
    /**
     * The values are the ServiceConnection listeners that receive each forwarded callback.
     */
    public final HashMap connections;
    public int state;
    public boolean isBound;
    public IBinder binder;
    public ComponentName componentName;

    public ServiceConnectionBridge(GmsOptions gmsOptions, ServiceBindingConfig params) {
        this.connectionManager = gmsOptions;
        this.connectionParams = params;
        this.connections = new HashMap();
        this.state = 2;
    }

    public final void bindService(String clientName, Executor executor) {
        this.state = 3;
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        boolean isAtLeastS = Build.VERSION.SDK_INT >= 31;
        // On API 31 and later the StrictMode VM policy is relaxed to permit unsafe intent launches
        // during the bind only; the finally block restores the saved policy even if binding
        // throws.
        if (isAtLeastS) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            this.isBound = this.connectionManager.bindingTracker.bindService(this.connectionManager.context, clientName, this.connectionParams.buildIntent(this.connectionManager.context), this, this.connectionParams.bindFlags, executor);
            if (this.isBound) {
                // The delayed message carries connectionParams as its object, so removeMessages in
                // the callbacks cancels only this binding's timeout.
                Message message = this.connectionManager.handler.obtainMessage(1, this.connectionParams);
                this.connectionManager.handler.sendMessageDelayed(message, this.connectionManager.bindTimeoutMillis);
            } else {
                // A failed bind goes back to state 2 and still unbinds. The
                // IllegalArgumentException that unbinding a never-registered connection raises is
                // ignored.
                this.state = 2;
                try {
                    GmsOptions gmsOptions = this.connectionManager;
                    gmsOptions.bindingTracker.unbindService(gmsOptions.context, this);
                }
                catch (IllegalArgumentException illegalArgumentException) {
                    // empty catch block
                }
            }
            return;
        }
        finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Object lock = this.connectionManager.lock;
        synchronized (lock) {
            this.connectionManager.handler.removeMessages(1, this.connectionParams);
            this.binder = iBinder;
            this.componentName = componentName;
            // Every listener is told first, and state becomes 1 only after all of them have run,
            // all while the manager's lock is held.
            Iterator iterator = this.connections.values().iterator();
            do {
                if (!iterator.hasNext()) {
                    this.state = 1;
                    return;
                }
                ServiceConnection serviceConnection = (ServiceConnection)iterator.next();
                serviceConnection.onServiceConnected(componentName, iBinder);
            } while (true);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Object lock = this.connectionManager.lock;
        synchronized (lock) {
            this.connectionManager.handler.removeMessages(1, this.connectionParams);
            // The binder is dropped, but the component name of the disconnected service is kept.
            this.binder = null;
            this.componentName = componentName;
            Iterator iterator = this.connections.values().iterator();
            do {
                if (!iterator.hasNext()) {
                    this.state = 2;
                    return;
                }
                ServiceConnection serviceConnection = (ServiceConnection)iterator.next();
                serviceConnection.onServiceDisconnected(componentName);
            } while (true);
        }
    }
}

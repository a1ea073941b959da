/*
 * Acts as the Handler callback for a connection supervisor and handles two message kinds whose obj
 * is a ConnectionIdentity key in the supervisor's connectionMap. Message 0 tears down a bridge
 * that has no connections left: it cancels the bridge's pending message-1 entries, unbinds the
 * bridge if it is bound, and drops it from the map. Message 1 handles a bridge still in state 3:
 * it logs a timeout and runs the bridge's disconnect callback itself. Both paths hold the
 * connectionMap lock, so they cannot interleave with other code synchronized on that map.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class ConnectionTimeoutHandler implements Handler.Callback {
    public final GmsOptions supervisor;

    public ConnectionTimeoutHandler(GmsOptions gmsOptions) {
        this.supervisor = gmsOptions;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                synchronized (this.supervisor.connectionMap) {
                    ConnectionIdentity identity = (ConnectionIdentity) message.obj;
                    ServiceConnectionBridge bridge = (ServiceConnectionBridge) this.supervisor.connectionMap.get(identity);
                    // A bridge that gained a connection again before this message ran is left
                    // alone, and an identity that is no longer in the map is ignored.
                    if (bridge != null && bridge.connections.isEmpty()) {
                        if (bridge.isBound) {
                            // Cancels queued message-1 entries whose object is the bridge's
                            // connectionParams, so no later timeout acts on a bridge that is being
                            // unbound.
                            bridge.connectionManager.handler.removeMessages(1, bridge.connectionParams);
                            GmsOptions gmsOptions = bridge.connectionManager;
                            gmsOptions.bridgeManager.unbindService(gmsOptions.serviceConfig, bridge);
                            bridge.isBound = false;
                            bridge.state = 2;
                        }
                        this.supervisor.connectionMap.remove(identity);
                    }
                }
                return true;
            case 1:
                synchronized (this.supervisor.connectionMap) {
                    ConnectionIdentity identity2 = (ConnectionIdentity) message.obj;
                    ServiceConnectionBridge bridge2 = (ServiceConnectionBridge) this.supervisor.connectionMap.get(identity2);
                    if (bridge2 != null && bridge2.state == 3) {
                        StringBuilder sb = new StringBuilder("Timeout waiting for ServiceConnection callback ");
                        String valueOf = String.valueOf(identity2);
                        sb.append(valueOf);
                        String sb2 = sb.toString();
                        Exception exc = new Exception();
                        Log.e("GmsClientSupervisor", sb2, exc);
                        ComponentName componentName = bridge2.componentName;
                        if (componentName == null) {
                            componentName = null;
                        }
                        // With no known component, a name is built from the identity's package
                        // name and the class "unknown"; checkNotNull guards that package name.
                        if (componentName == null) {
                            String str = identity2.packageName;
                            Requirements.checkNotNull(str);
                            componentName = new ComponentName(str, "unknown");
                        }
                        bridge2.onServiceDisconnected(componentName);
                    }
                }
                return true;
            default:
                // Returning false lets the Handler pass any other message kind to its own
                // handleMessage.
                return false;
        }
    }
}

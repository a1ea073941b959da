/*
 * Connectivity listener that forwards each change to the controller's Handler as message 1
 * carrying the connected flag, so the change is handled on the handler's thread.
 */
package unnamed;

import android.os.Handler;

public final class NetworkStateListener implements ConnectivityMonitor.Listener {
    public final ConnectivityController owner;

    public NetworkStateListener(ConnectivityController controller) {
        this.owner = controller;
    }

    @Override
    public final void onConnectivityChanged(boolean connected) {
        Handler handler = this.owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(connected)));
    }
}

/*
 * Asks the bound remote service for the cached app instance id and delivers it through the
 * callback. If the remote call fails, the callback receives null instead.
 */
package unnamed;

import android.os.RemoteException;

public final class AppInstanceIdRequest extends RemoteTask {
    public final RemoteHost remoteHost;
    public final ResultCallback callback;

    public AppInstanceIdRequest(RemoteHost remoteHost, ResultCallback callback) {
        super(remoteHost, true);
        this.remoteHost = remoteHost;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        ServiceLocator.checkNotNull(RemoteHost.getService(this.remoteHost)).getCachedAppInstanceId(this.callback);
    }

    @Override
    public final void onFailure() {
        callback.deliverResult(null);
    }
}

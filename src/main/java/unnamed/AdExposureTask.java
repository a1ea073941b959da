/*
 * Starts exposure of one ad unit. beginExposure resolves the host's service, then passes it the
 * stored unit id and the task's inherited timestamp.
 */
package unnamed;

import android.os.RemoteException;

public final class AdExposureTask extends RemoteTask {
    public final RemoteHost adManager;
    public final String adUnitId;

    public AdExposureTask(RemoteHost remoteHost, String str) {
        super(remoteHost, true);
        this.adManager = remoteHost;
        this.adUnitId = str;
    }

    @Override
    public final void beginExposure() throws RemoteException {
        ServiceLocator.resolve(RemoteHost.serviceOf(adManager)).beginAdUnitExposure(adUnitId, timestamp);
    }
}

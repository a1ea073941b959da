/*
 * Wraps one remote request that tells the owner's service to end exposure of an ad unit, passing
 * the unit id and the token inherited from RemoteTask.
 */
package unnamed;

import android.os.RemoteException;

public final class AdExposureEndTask extends RemoteTask {
    public final RemoteHost owner;
    public final String adUnitId;

    public AdExposureEndTask(
            RemoteHost owner,
            String adUnitId
    ) {
        super(owner, true);
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void remoteCall() throws RemoteException {
        ServiceLocator.requireNonNull(RemoteHost.getService(this.owner)).endAdUnitExposure(this.adUnitId, this.token);
    }

}

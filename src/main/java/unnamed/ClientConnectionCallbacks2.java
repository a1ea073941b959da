/*
 * Forwards connection events from a GoogleApiClient to an attached ConnectionFailureListener. The
 * helper has to be assigned before the client connects: each callback checks it and throws with
 * the attach message when it is still null. Failures also carry the api this instance was built
 * for and the showErrors flag, so the helper knows which API failed and whether to surface the
 * error.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ClientConnectionCallbacks2 implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final ClientApi<?> api;
    /**
     * Not set by the constructor; it must be assigned from outside after construction and before
     * connecting.
     */
    public ConnectionFailureListener helper;
    public final boolean showErrors;

    public ClientConnectionCallbacks2(final ClientApi<?> api, final boolean showErrors) {
        this.api = api;
        this.showErrors = showErrors;
    }

    @Override
    public final void onConnected(final Bundle bundle) {
        Preconditions.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.helper.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(final int cause) {
        Preconditions.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.helper.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnectionFailed(final ConnectionResult connectionResult) {
        Preconditions.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        // Only the failure path passes api and showErrors, unlike the connected and suspended
        // callbacks.
        this.helper.onConnectionFailed(connectionResult, this.api, this.showErrors);
    }
}

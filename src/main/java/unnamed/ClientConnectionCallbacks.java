/*
 * Runs API calls at once on the client chosen by each call's key, for a client holder that acts as
 * connected. Each call joins the holder's pending results before it runs. Failures go into the
 * call's result rather than out as exceptions, and a dead binder also posts a CloseJobTask. Of the
 * lifecycle callbacks, only a lost connection is passed on.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class ClientConnectionCallbacks implements ApiClientState {
    public final ClientStateHolder mGoogleApiClient;

    public ClientConnectionCallbacks(final ClientStateHolder googleApiClient) {
        mGoogleApiClient = googleApiClient;
    }

    @Override
    public final com.google.android.gms.common.api.internal.ApiMethodImpl enqueue(final ApiCall call) {
        executeTask(call);
        return call;
    }

    @Override
    public final void onConnected(final Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended() {
    }

    @Override
    public final void
    onConnectionFailed(final ConnectionResult connectionResult, final ClientApi<?> api, final boolean flag) {

    }

    @Override
    public final void onConnectionLost(final int i) {
        mGoogleApiClient.checkLocked();
        mGoogleApiClient.callbacks.onConnectionSuspended(i, false);
    }

    @Override
    public final void disconnect() {

    }

    @Override
    public final boolean connect() {
        // getClass is called only to throw a NullPointerException when the holder has no client
        // implementation; its value is unused.
        mGoogleApiClient.clientImpl.getClass();
        mGoogleApiClient.checkLocked();

        return true;
    }

    @Override
    public final <A, T extends com.google.android.gms.common.api.internal.ApiMethodImpl<? extends com.google.android.gms.common.api.Result, A>> T
    executeTask(final T call) {
        try {
            {
                mGoogleApiClient.clientImpl.pendingResults.results.add(call);

                call.consumerRef.set(mGoogleApiClient.clientImpl.pendingResults.resultConsumer);
            }

            {
                final ApiClientImpl manager = mGoogleApiClient.clientImpl;
                final ClientApi.ClientKey key = call.clientKey;

                final ClientApi.Client api = manager.clients.get(key);

                Preconditions.checkNotNull(api, "Appropriate Api was not requested.");

                // A call runs when its client is connected or no failed connection is recorded for
                // its key; otherwise it fails at once with status code 17 and never reaches the
                // client.
                if (api.isConnected() || !mGoogleApiClient.failedConnections.containsKey(key)) {
                    try {
                        ClientApi.Client client = api;

                        call.run(client);

                        return call;
                    } catch (final DeadObjectException deadObjectException2) {
                        call.setFailedResult(new Status(8, null, deadObjectException2.getLocalizedMessage()));
                        throw deadObjectException2;
                    } catch (final RemoteException remoteException) {
                        call.setFailedResult(new Status(8, null, remoteException.getLocalizedMessage()));
                        return call;
                    }
                } else {
                    call.setFailedResult(new Status(17, null));
                    return call;
                }
            }
        } catch (final DeadObjectException ex) {
            // The outer handler posts a CloseJobTask built with this state as both arguments, and
            // still returns the already failed call.
            mGoogleApiClient.postTask(new CloseJobTask(this, this));
            return call;
        }
    }
}

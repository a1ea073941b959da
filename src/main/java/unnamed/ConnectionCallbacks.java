/*
 * Contract for a client connection: it starts and executes API calls, receives connect, failure,
 * suspension and loss notifications, and reports whether it is connected.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionCallbacks
{
    public abstract com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl startRequest(PendingCall request);

    public abstract void onConnected(Bundle bundle);

    public abstract void onConnectionFailed(ConnectionResult connectionResult, ClientApi<?> api, boolean optional);

    public abstract void onConnectionSuspended(int i);

    public abstract void onConnectionLost();

    public abstract void connect();

    public abstract boolean isConnected();

    /**
     * Generic over the call implementation type, so the caller gets back the same type it passed
     * in.
     */
    public abstract <A,T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<? extends com.google.android.gms.common.api.Result, A>>T execute(T t);
}

/*
 * Background task that turns a service error code into a ConnectionResult for subclasses. A
 * nonzero code is reported as is. A zero code is reported only when the subclass declines to
 * retry, using code 8. Both reporting paths set the client state to 1 first.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ConnectionResultTask extends ClientCallbackTask {
    public final ServiceClient client;
    public final int errorCode;
    public final Bundle extras;

    public ConnectionResultTask(ServiceClient serviceClient, int i, Bundle bundle) {
        super(serviceClient, Boolean.TRUE);
        this.client = serviceClient;
        this.errorCode = i;
        this.extras = bundle;
    }

    public abstract void onConnectionResult(ConnectionResult connectionResult);

    @Override // unnamed.ClientCallbackTask
    public final void onCancelled() {
    }

    @Override // unnamed.ClientCallbackTask
    public final void run() {
        // Zero means no error; a retry is then attempted via shouldRetry before anything is
        // reported.
        if (this.errorCode != 0) {
            this.client.setState(1, null);
            Bundle bundle = this.extras;
            // A resolution PendingIntent is taken from the extras under "pendingIntent"; missing
            // extras give null.
            onConnectionResult(new ConnectionResult(this.errorCode, bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : null));
        } else if (!shouldRetry()) {
            this.client.setState(1, null);
            onConnectionResult(new ConnectionResult(8, null));
        }
    }

    public abstract boolean shouldRetry();
}

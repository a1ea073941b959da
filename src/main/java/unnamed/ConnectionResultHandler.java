/*
 * Turns a stored error code into a failure callback for a ConnectionClient. Subclasses supply
 * onFailure and canResolve. deliverResult marks the client's state as 1 before reporting any
 * failure. It then reports either nothing, a code-8 failure when canResolve declines, or the
 * stored code with an optional PendingIntent taken from the extras.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ConnectionResultHandler extends ClientHandler {
    public final Bundle extras;
    public final ConnectionClient client;
    public final int errorCode;


    public ConnectionResultHandler(ConnectionClient client, int errorCode, Bundle bundle) {
        super(client, Boolean.TRUE);
        this.client = client;
        this.errorCode = errorCode;
        this.extras = bundle;
    }

    public abstract void onFailure(ConnectionResult connectionResult);

    public abstract boolean canResolve();

    @Override
    public final void onComplete() {
    }


    @Override
    public final void deliverResult(Object listener) {
        PendingIntent pendingIntent = null;
        ConnectionClient client;
        int errorCode;
        // A zero code reports nothing when canResolve returns true. Only the non-zero branch reads
        // the "pendingIntent" extra, and a null bundle yields a result without one.
        if (this.errorCode == 0) {
            if (!canResolve()) {
                client = this.client;
                errorCode = 1;
                ConnectionClient.setState(client, errorCode, null);
                onFailure(new ConnectionResult(8, null));
            }
        } else {
            client = this.client;
            errorCode = 1;
            ConnectionClient.setState(client, errorCode, null);
            Bundle bundle = this.extras;
            if (bundle != null) {
                pendingIntent = (PendingIntent) bundle.getParcelable("pendingIntent");
            }
            onFailure(new ConnectionResult(this.errorCode, pendingIntent));
        }
    }
}

/*
 * A connection listener whose callback receives the ConnectionResult, the ClientApi involved and a
 * boolean flag.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureListener extends ApiConnection.Listener {
 void onConnectionFailed(ConnectionResult connectionResult, ClientApi<?> api, boolean z);
}

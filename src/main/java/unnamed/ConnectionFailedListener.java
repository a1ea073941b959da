package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callback for a failed connection attempt.
 */
public interface ConnectionFailedListener {
	/**
	 * @param result A ConnectionResult describing the failure.
	 */
	void onConnectionFailed(ConnectionResult result);
}

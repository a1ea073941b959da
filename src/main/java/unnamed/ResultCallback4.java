/*
 * Callback with a single method that is handed a CallbackResult, so a lambda can implement it.
 */
package unnamed;

public interface ResultCallback4 {
	void onResult(CallbackResult result);
}

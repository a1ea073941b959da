/*
 * Callable that, on each call, wraps a new SessionRequest for the stored store and key in a new
 * SessionResult; call declares no checked exception.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SessionCallable implements Callable {
	public final SessionStore store;
	public final String key;

	public SessionCallable(SessionStore baseStore, String key) {
		this.store = baseStore;
		this.key = key;
	}

	@Override
	public final Object call() {
		return new SessionResult(new SessionRequest(this.store, this.key));
	}
}

/*
 * Wraps a session and request so Session.execute can run later as a Callable, returning its
 * result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class PendingCall
implements Callable {
    public final Session owner;
    public final CallRequestBase request;

    public PendingCall(Session session, CallRequest callRequest) {
        this.owner = session;
        this.request = callRequest;
    }

    @Override
    public final Object call() {
        return Session.execute(this.owner, this.request);
    }
}

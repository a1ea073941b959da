/*
 * A Callable that wraps the source's payload in a new ReferrerResult on each call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class InstallReferrerTask implements Callable {
    public final ReferrerSource source;

    public InstallReferrerTask(ReferrerSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return new ReferrerResult(this.source.payload);
    }
}

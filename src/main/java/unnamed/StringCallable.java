/*
 * A Callable that, when called, records its stored name against its owner through the static
 * SessionTracker.record and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class StringCallable implements Callable {
    public final SessionTracker owner;
    public final String name;

    public StringCallable(SessionTracker owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final Object call() {
        SessionTracker.record(this.owner, this.name);
        return null;
    }
}

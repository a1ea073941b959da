/*
 * Stores the arguments for one AdSession.process call so that it can run later as a Runnable, with
 * null passed as the last argument.
 */
package unnamed;

public final class DeferredInvocation implements Runnable {
    public final AdSession owner;
    public final MediaEntry primaryArgs;
    public final MediaEntry secondaryArgs;
    public final long timestamp;
    public final boolean force;

    public DeferredInvocation(AdSession owner, MediaEntry primaryArgs, MediaEntry secondaryArgs, long timestamp, boolean force) {
        this.owner = owner;
        this.primaryArgs = primaryArgs;
        this.secondaryArgs = secondaryArgs;
        this.timestamp = timestamp;
        this.force = force;
    }

    @Override
    public final void run() {
        // All five fields are final, so every run repeats the same call with the same references.
        owner.process(primaryArgs, secondaryArgs, timestamp, force, null);
    }
}

/*
 * Records when an event may next be sent: the uploader's clock time plus the stored delay, saved
 * in the uploader's event store under that event. It returns null because the guarded block
 * produces no value.
 */
package unnamed;

public final class DelayedEventTask implements SyncGuard.GuardedBlock {
    public final EventUploader owner;
    public final EventContext event;
    public final long delayMillis;

    public DelayedEventTask(EventUploader uploader, EventContext event, long delayMillis) {
        this.owner = uploader;
        this.event = event;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object execute() {
        // For example, a clock reading of 10000 and a delay of 5000 store 15000.
        long l = this.owner.clock.now() + this.delayMillis;
        this.owner.eventStore.saveNextCallTime(l, this.event);
        return null;
    }
}

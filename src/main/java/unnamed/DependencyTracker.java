/*
 * Collects pending entries in three insertion-ordered sets and hands one shared flush task to an
 * injected scheduler when the combined count of the three sets reaches exactly one after an add.
 * The caller chooses which set an entry joins. Adding an entry already in that set changes nothing
 * and schedules nothing. The flush task is built with a reference to this tracker.
 */
package unnamed;

import java.util.LinkedHashSet;
import kotlin.jvm.functions.Function1;

public final class DependencyTracker {

    public final Function1<Producer<Outcome>, Outcome> scheduler;
    public final LinkedHashSet firstPending;
    public final LinkedHashSet secondPending;
    public final LinkedHashSet thirdPending;
    public final FlushTask flushTask;

    public DependencyTracker(TaskScheduler taskScheduler) {
        // This cast is checked at runtime, so the TaskScheduler passed in must also be a Function1
        // or construction throws ClassCastException.
        this.scheduler = (Function1<Producer<Outcome>, Outcome>) (Function1) taskScheduler;
        this.firstPending = new LinkedHashSet();
        this.secondPending = new LinkedHashSet();
        this.thirdPending = new LinkedHashSet();
        this.flushTask = new FlushTask(this);
    }

    // Hands the flush task to the scheduler once, when the first pending entry across all sets is added.
    public final void addPending(LinkedHashSet linkedHashSet, Object obj) {
        if (linkedHashSet.contains(obj)) {
            return;
        }
        linkedHashSet.add(obj);
        if (this.thirdPending.size() + this.secondPending.size() + this.firstPending.size() == 1) {
            this.scheduler.invoke(this.flushTask);
        }
    }

}

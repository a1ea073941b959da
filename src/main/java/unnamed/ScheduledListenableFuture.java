/*
 * Future whose scheduling side comes from a ScheduledFuture supplied by a Resolver. The
 * constructor hands the resolver a completer and keeps the future that attach returns. Delay and
 * ordering queries are forwarded to that future, and afterDone cancels it.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressLint("RestrictedApi")
public final class ScheduledListenableFuture<V> extends BaseFuture<V> implements ScheduledFuture<V> {

    public interface Completer<T> {
    }

    public interface Resolver<T> {
        ScheduledFuture attach(Completer<T> completer);
    }

    public final ScheduledFuture<?> future;

    public ScheduledListenableFuture(Resolver<V> resolver) {
        // attach runs inside the constructor, so the completer may be used before future is
        // assigned.
        this.future = resolver.attach(new Completer<V>() {
            // Completes this future with the given failure.
            public final void setException(Exception exc) {
                ScheduledListenableFuture<V> scheduledListenableFuture = ScheduledListenableFuture.this;
                scheduledListenableFuture.getClass();
                BaseFuture.Failure failure = new BaseFuture.Failure(exc);
                // Only the first completion counts: the failure is stored only if no value was set
                // yet, and only then does BaseFuture.complete run.
                if (BaseFuture.atomicHelper.casValue(scheduledListenableFuture, null, failure)) {
                    BaseFuture.complete(scheduledListenableFuture);
                }
            }
        });
    }

    @Override // java.lang.Comparable
    public final int compareTo(Delayed delayed) {
        return this.future.compareTo(delayed);
    }

    @Override // unnamed.BaseFuture
    public final void afterDone() {
        // Interrupts the underlying task only when this future was cancelled with interruption;
        // otherwise it cancels without interrupting.
        this.future.cancel(this.value instanceof BaseFuture.Cancellation && ((BaseFuture.Cancellation) this.value).wasInterrupted);
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }
}

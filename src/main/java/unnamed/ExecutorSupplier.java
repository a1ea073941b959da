/*
 * Supplies one of two executors, chosen by the type given at construction. Type 0 builds a new
 * cached thread pool from PriorityThreadFactory threads named "Firebase Blocking" and pairs it
 * with the registrar's scheduled executor in an ExecutorHolder. Any other type returns
 * GaugeManager.b().
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorSupplier implements InstanceProvider {
    public final int type;

    public ExecutorSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                LazyProvider<ScheduledExecutorService> lazyProvider = ExecutorsRegistrar.a;
                // Every get() with type 0 creates a new pool, so callers that need a single shared
                // pool must keep the result.
                ExecutorService newCachedThreadPool = Executors.newCachedThreadPool(new PriorityThreadFactory("Firebase Blocking", 11, null));
                return new ExecutorHolder(newCachedThreadPool, ExecutorsRegistrar.d.get());
            default:
                return GaugeManager.b();
        }
    }
}

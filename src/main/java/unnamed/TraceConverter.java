/*
 * Converts a performance Trace into a TraceMetric message, recursing into subtraces so that nested
 * traces become nested metrics. toProto copies the name, start time, duration, counters,
 * attributes and sessions into one builder and builds it.
 */
package unnamed;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TraceConverter {
    public final Trace trace;

    public TraceConverter(Trace trace) {
        this.trace = trace;
    }

    public final TraceMetric toProto() {
        TraceMetric.TraceMetricBuilder builder = TraceMetric.newBuilder();
        builder.setName(this.trace.d);
        builder.setClientStartTime(this.trace.k.wallTime);
        Trace trace = this.trace;
        TraceTimer traceTimer = trace.k;
        TraceTimer traceTimer2 = trace.l;
        traceTimer.getClass();
        // Duration is l's monotonic time minus k's: k at 1000 and l at 1750 give 750. The start
        // time sent is k's wall time instead.
        builder.setDuration(traceTimer2.monotonicTime - traceTimer.monotonicTime);
        for (ParcelableCounter parcelableCounter : (Collection<ParcelableCounter>) this.trace.e.values()) {
            String str = parcelableCounter.key;
            // Each counter adds one entry, with the counter's current value and its key.
            builder.putCounter(parcelableCounter.counter.get(), str);
        }
        ArrayList arrayList = this.trace.h;
        // Each subtrace gets its own converter, so the recursion goes as deep as the traces are
        // nested.
        if (!arrayList.isEmpty()) {
            for (Trace subtrace : (ArrayList<Trace>) arrayList) {
                builder.addSubtrace(new TraceConverter(subtrace).toProto());
            }
        }
        Map<String, String> attributes = this.trace.getAttributes();
        // copyOnWrite precedes each direct write to builder.instance, because these writes bypass
        // the builder's own setters.
        builder.copyOnWrite();
        TraceMetric.getMutableAttributes(builder.instance).putAll(attributes);
        Trace trace3 = this.trace;
        List sessions;
        // g is copied under its own lock into a new list without null entries and then wrapped
        // unmodifiable, so later changes to g do not reach this snapshot.
        synchronized (trace3.g) {
            ArrayList nonNullSessions = new ArrayList();
            for (SessionEntry entry : trace3.g) {
                if (entry != null) {
                    nonNullSessions.add(entry);
                }
            }
            sessions = Collections.unmodifiableList(nonNullSessions);
        }
        SessionMessage[] messages = SessionEntry.toMessages(sessions);
        // A null result from toMessages adds no sessions.
        if (messages != null) {
            builder.copyOnWrite();
            TraceMetric.addAllSessions(builder.instance, Arrays.asList(messages));
        }
        return builder.build();
    }
}

/*
 * Names one trace-event-count setting: getFullName returns its fully qualified key and getLogName
 * its short log name.
 */
package unnamed;

public final class TraceEventCountForeground extends TraceEventBase {
    public static TraceEventCountForeground instance;

    @Override
    public final String getFullName() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }

    @Override
    public final String getLogName() {
        return "fpr_rl_trace_event_count_fg";
    }
}

/*
 * Copies frame counts from FrameMetrics into a Firebase Performance Trace as custom metrics and
 * logs them at debug level.
 */
package unnamed;

import com.google.firebase.perf.metrics.Trace;

public final class ScreenTraceReporter {
    public static final Logger logger = Logger.getInstance();

    public static void recordScreenTrace(Trace trace, FrameMetrics metrics) {
        int total = metrics.total;
        // Zero counts are not put on the trace, but the debug line always prints all three values,
        // zeros included.
        if (total > 0) {
            trace.putMetric("_fr_tot", total);
        }
        int slow = metrics.slow;
        if (slow > 0) {
            trace.putMetric("_fr_slo", slow);
        }
        int frozen = metrics.frozen;
        if (frozen > 0) {
            trace.putMetric("_fr_fzn", frozen);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Screen trace: ").append(trace.d);
        sb.append(" _fr_tot:").append(metrics.total);
        sb.append(" _fr_slo:").append(slow);
        sb.append(" _fr_fzn:").append(frozen);
        logger.debug(sb.toString());
    }
}

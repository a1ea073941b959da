/*
 * OutputStream wrapper that forwards every call to a delegate while feeding a NetworkMetric. Each
 * successful write adds its byte count to bytesWritten and pushes the running total to the metric.
 * An IOException from write or close is reported through ViewFinder.failRequest and rethrown; a
 * flush failure records elapsed time and logs an error instead. close() stores the final count, if
 * any, and the TraceTimer's elapsed time before closing the delegate.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class MetricsOutputStream extends OutputStream {
    public final OutputStream delegate;
    public final NetworkMetric networkMetric;
    public final TraceTimer timer;
    /**
     * -1 marks "nothing written yet", so close() skips the byte count for a stream that never
     * wrote. The first write counts from 0 rather than -1, so the count matches the real total.
     */
    public long bytesWritten = -1L;

    public MetricsOutputStream(OutputStream outputStream, NetworkMetric networkMetric, TraceTimer timer) {
        this.delegate = outputStream;
        this.networkMetric = networkMetric;
        this.timer = timer;
    }

    @Override
    public final void close() throws IOException {
        if (this.bytesWritten != -1L) {
            this.networkMetric.setBytesWritten(this.bytesWritten);
        }
        // Elapsed time is set on the builder before the delegate closes, so it is stored even if
        // that close then throws.
        long elapsed = this.timer.getElapsed();
        ApplicationInfoBuilder aib = this.networkMetric.builder;
        aib.prepare();
        MetricBuilder.setTime((MetricBuilder) (aib.instance), elapsed);
        try {
            this.delegate.close();
        } catch (IOException ex) {
            ViewFinder.failRequest(this.timer, this.networkMetric, this.networkMetric);
            throw ex;
        }
    }

    @Override
    public final void flush() throws IOException {
        try {
            this.delegate.flush();
        } catch (IOException ex) {
            // Unlike the other methods, flush records the time and logs through MetricLogger
            // directly rather than calling failRequest.
            long elapsed = this.timer.getElapsed();
            this.networkMetric.recordTime(elapsed);
            MetricLogger.logError(this.networkMetric);
            throw ex;
        }
    }

    @Override
    public final void write(int oneByte) throws IOException {
        NetworkMetric nm = this.networkMetric;
        try {
            // Counting happens only after the delegate write returns, so a write that throws
            // leaves bytesWritten unchanged.
            this.delegate.write(oneByte);
            // First call: -1 is read as 0, so the total becomes 1; a second call makes it 2.
            long next = (this.bytesWritten == -1L ? 0L : this.bytesWritten) + 1L;
            this.bytesWritten = next;
            nm.setBytesWritten(next);
        } catch (IOException ex) {
            ViewFinder.failRequest(this.timer, this.networkMetric, this.networkMetric);
            throw ex;
        }
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        NetworkMetric nm = this.networkMetric;
        try {
            this.delegate.write(buffer);
            long added = this.bytesWritten == -1L ? 0L : this.bytesWritten;
            int len = buffer.length;
            // The whole array length is added; e.g. after 1 byte, writing a 10-byte array gives
            // 11.
            this.bytesWritten = added + len;
            nm.setBytesWritten(added + len);
        } catch (IOException ex) {
            ViewFinder.failRequest(this.timer, this.networkMetric, this.networkMetric);
            throw ex;
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) throws IOException {
        NetworkMetric nm = this.networkMetric;
        try {
            this.delegate.write(buffer, offset, count);
            long base = this.bytesWritten == -1L ? 0L : this.bytesWritten;
            // Only count is added, because only that slice is written; e.g. from -1, write(buf, 4,
            // 6) gives 6.
            this.bytesWritten = base + count;
            nm.setBytesWritten(base + count);
        } catch (IOException ex) {
            ViewFinder.failRequest(this.timer, this.networkMetric, this.networkMetric);
            throw ex;
        }
    }
}

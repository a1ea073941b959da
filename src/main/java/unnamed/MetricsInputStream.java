/*
 * InputStream wrapper that passes every call to the wrapped stream and records timing and byte
 * counts into RequestMetrics, using TraceTimer.elapsed() as its clock. Read and skip calls record
 * the first-read time and add to the byte count. A read that reaches end of stream sets the
 * response end and calls finish(), and close() writes the final values and finishes as well. The
 * fields use -1 to mean "not yet known". Each IOException is recorded through
 * ViewFinder.recordFailure, or through MetricsErrors.report for available and reset, and then
 * rethrown.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class MetricsInputStream extends InputStream {
    public final RequestMetrics metrics;
    public final TraceTimer clock;
    public final InputStream wrapped;
    /**
     * This starts from the response start already held in the metrics builder, so a later read
     * only overwrites it when that value was -1.
     */
    public long firstReadTime;
    /**
     * Stays -1 until a byte is counted. Updates use Math.max(bytesRead, 0), so a first chunk of
     * 100 bytes gives 100 rather than 99.
     */
    public long bytesRead = -1L;
    /**
     * Set once, at the first end of stream or at close, whichever comes first.
     */
    public long endTime = -1L;

    public MetricsInputStream(InputStream inputStream, RequestMetrics metrics, TraceTimer clock) {
        this.clock = clock;
        this.wrapped = inputStream;
        this.metrics = metrics;
        this.firstReadTime = metrics.builder.instance.getResponseStart();
    }

    @Override
    public int available() throws IOException {
        try {
            return wrapped.available();
        } catch (IOException e) {
            // The response end is stamped before the report, so the report carries the time of the
            // failure.
            this.metrics.setResponseEnd(this.clock.elapsed());
            MetricsErrors.report(this.metrics);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        RequestMetrics metrics1 = this.metrics;
        TraceTimer clock1 = this.clock;

        long a = clock1.elapsed();

        // An end time already set at end of stream is kept; close supplies one only when the
        // stream was not read to the end.
        if (this.endTime == -1) {
            this.endTime = a;
        }
        try {
            this.wrapped.close();

            // If no byte was read or skipped, nothing is written for the byte count and the
            // metrics keep their own value.
            if (this.bytesRead != -1) {
                metrics1.setBytesRead(this.bytesRead);
            }

            // The response start is written only when known, and only after copyOnWrite() has been
            // called on the builder.
            if (this.firstReadTime != -1) {
                MessageBase.Builder builder = metrics1.builder;
                builder.copyOnWrite();
                NetworkMetric.setResponseStart((NetworkMetric) builder.instance, this.firstReadTime);
            }

            metrics1.setResponseEnd(this.endTime);
            metrics1.finish();

        } catch (IOException e) {
            // If the wrapped close fails, none of the values above are written; the failure is
            // recorded and rethrown.
            ViewFinder.recordFailure(clock1, metrics1, metrics1);

            throw e;
        }
    }

    @Override
    public void mark(int readlimit) {
        this.wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return this.wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        TraceTimer clock1 = this.clock;

        RequestMetrics metrics1 = this.metrics;

        try {
            int i = this.wrapped.read();

            long a1 = clock1.elapsed();

            if (this.firstReadTime == -1) {
                this.firstReadTime = a1;
            }

            // Only the first -1 finishes the metrics. Later reads at end of stream take neither
            // branch and return -1 without recording anything.
            if (i == -1 && this.endTime == -1) {
                this.endTime = a1;
                metrics1.setResponseEnd(a1);
                metrics1.finish();
            } else if (i != -1) {
                // Each successful single-byte read adds exactly 1.
                this.bytesRead = Math.max(this.bytesRead, 0L) + 1;
                metrics1.setBytesRead(this.bytesRead);
            }
            return i;
        } catch (IOException e) {
            ViewFinder.recordFailure(clock1, metrics1, metrics1);
            throw e;
        }
    }

    @Override
    public void reset() throws IOException {
        try {
            this.wrapped.reset();
        } catch (IOException e) {
            this.metrics.setResponseEnd(this.clock.elapsed());
            MetricsErrors.report(this.metrics);
            throw e;
        }
    }

    @Override
    public long skip(long n) throws IOException {
        TraceTimer clock1 = this.clock;
        RequestMetrics metrics1 = this.metrics;

        try {
            long skip = this.wrapped.skip(n);
            long a1 = clock1.elapsed();
            if (this.firstReadTime == -1) {
                this.firstReadTime = a1;
            }

            // Skipped bytes are added to bytesRead just like read bytes. This path sets the
            // response end but does not call finish().
            if (skip == -1 && this.endTime == -1) {
                this.endTime = a1;
                metrics1.setResponseEnd(a1);
            } else {
                this.bytesRead = Math.max(this.bytesRead, 0L) + skip;
                metrics1.setBytesRead(this.bytesRead);
            }
            return skip;
        } catch (IOException e) {
            ViewFinder.recordFailure(clock1, metrics1, metrics1);
            throw e;
        }
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        TraceTimer clock1 = this.clock;
        RequestMetrics metrics1 = this.metrics;

        try {
            int read = this.wrapped.read(bArr, i, i2);
            long a1 = clock1.elapsed();

            if (this.firstReadTime == -1) {
                this.firstReadTime = a1;
            }

            if (read == -1 && this.endTime == -1) {
                this.endTime = a1;
                metrics1.setResponseEnd(a1);
                metrics1.finish();
            } else if (read != -1) {
                // For example, reads of 100 and then 50 bytes give bytesRead 100 and then 150, and
                // each value is pushed to the metrics.
                this.bytesRead = Math.max(this.bytesRead, 0L) + (long) read;
                metrics1.setBytesRead(this.bytesRead);
            }
            return read;
        } catch (IOException e) {
            ViewFinder.recordFailure(clock1, metrics1, metrics1);
            throw e;
        }
    }

    @Override
    public int read(byte[] bArr) throws IOException {
        TraceTimer clock1 = this.clock;
        RequestMetrics metrics1 = this.metrics;

        try {
            int read = this.wrapped.read(bArr);
            long a1 = clock1.elapsed();

            if (this.firstReadTime == -1) {
                this.firstReadTime = a1;
            }

            // End of stream is handled as in the other read methods: the first -1 stamps the end
            // time and finishes the metrics.
            if (read == -1 && this.endTime == -1) {
                this.endTime = a1;
                metrics1.setResponseEnd(a1);
                metrics1.finish();
            } else if (read != -1) {
                this.bytesRead = Math.max(this.bytesRead, 0L) + (long) read;
                metrics1.setBytesRead(this.bytesRead);
            }
            return read;
        } catch (IOException e) {
            ViewFinder.recordFailure(clock1, metrics1, metrics1);
            throw e;
        }
    }
}

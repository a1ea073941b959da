/*
 * Wraps an HttpURLConnection and feeds a RequestMetricBuilder with timing and response data as
 * calls pass through. The first call that touches the request stamps the start time from the
 * TraceTimer, and the first response-code or message call stamps the response start; both use -1
 * for not yet recorded. Streams come back wrapped in metric streams sharing the same builder and
 * timer, while non-stream content completes and builds the metric at once. IOExceptions are logged
 * through ViewFinder.logError and rethrown unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/** 包装HttpURLConnection以获取性能指标。 */
public final class InstrumentedConnection {

    public static final PerfLogger LOGGER = PerfLogger.getInstance();

    public final HttpURLConnection connection;

    public final TraceTimer timer;
    public final RequestMetricBuilder metrics;

    /**
     * Microsecond timestamps, -1 until first set; each is written at most once, so repeated calls
     * keep the earliest value.
     */
    public long requestStartUs = -1;
    public long firstResponseUs = -1;

    public InstrumentedConnection(
            HttpURLConnection connection, TraceTimer timer, RequestMetricBuilder metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;

        // The URL is recorded up front, so it is present even if no other call succeeds.
        metrics.setUrl(connection.getURL().toString());
    }

    public final void connect() throws IOException {
        // Same start stamp as recordRequestMethod; whichever runs first resets the timer and
        // stores its startMicros, and the other then skips.
        if (requestStartUs == -1) {
            timer.reset();
            metrics.setRequestStartMicros(requestStartUs = timer.startMicros);
        }
        try {
            connection.connect();
        } catch (IOException e) {
            // Failure is recorded before rethrowing so the caller still sees the original
            // exception.
            ViewFinder.logError(timer, metrics, metrics);
            throw e;
        }
    }

    public final Object getContent() throws IOException {
        TraceTimer timer = this.timer;
        // Reading content implies the request was sent, so start time and method are recorded
        // before the response code.
        recordRequestMethod();
        int responseCode = connection.getResponseCode();
        RequestMetricBuilder metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        Object c;
        try {
            c = connection.getContent();
        } catch (IOException e) {
            ViewFinder.logError(timer, metrics, metrics);
            throw e;
        }

        // A stream result defers completion to MetricsInputStream; other content is complete now,
        // so size, end time and build happen here.
        if (c instanceof InputStream) {
            metrics.setContentType(connection.getContentType());
            return new MetricsInputStream((InputStream) c, metrics, timer);
        } else {
            metrics.setContentType(connection.getContentType());
            // Payload size is the declared Content-Length, which getContentLength gives as -1 when
            // unknown.
            metrics.setResponsePayloadBytes(connection.getContentLength());
            metrics.setResponseCompletedMicros(timer.elapsedMicros());
            metrics.build();
            return c;
        }
    }

    public final Object getContent(Class[] classes) throws IOException {
        TraceTimer timer = this.timer;
        recordRequestMethod();
        int responseCode = connection.getResponseCode();
        RequestMetricBuilder metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        Object c;
        try {
            c = connection.getContent(classes);
        } catch (IOException e) {
            ViewFinder.logError(timer, metrics, metrics);
            throw e;
        }

        if (c instanceof InputStream) {
            metrics.setContentType(connection.getContentType());
            return new MetricsInputStream((InputStream) c, metrics, timer);
        } else {
            metrics.setContentType(connection.getContentType());
            metrics.setResponsePayloadBytes(connection.getContentLength());
            metrics.setResponseCompletedMicros(timer.elapsedMicros());
            metrics.build();
            return c;
        }
    }

    public final InputStream getErrorStream() {
        RequestMetricBuilder metrics = this.metrics;
        recordRequestMethod();
        // A failure to read the code is only logged here, so the error stream is still returned.
        try {
            metrics.setResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            LOGGER.log("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = connection.getErrorStream();
        // A null error stream, meaning there is no error body, is passed back unwrapped.
        if (errorStream != null) {
            return new MetricsInputStream(errorStream, metrics, timer);
        } else {
            return errorStream;
        }
    }

    public final InputStream getInputStream() throws IOException {
        TraceTimer timer = this.timer;
        recordRequestMethod();
        int responseCode = connection.getResponseCode();
        RequestMetricBuilder metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        // Content type is recorded before getInputStream, so it is kept even when that call
        // throws.
        metrics.setContentType(connection.getContentType());

        try {
            InputStream inputStream = connection.getInputStream();
            if (inputStream != null) {
                return new MetricsInputStream(inputStream, metrics, timer);
            } else {
                return inputStream;
            }
        } catch (IOException e) {
            ViewFinder.logError(timer, metrics, metrics);
            throw e;
        }
    }

    public final OutputStream getOutputStream() throws IOException {
        TraceTimer timer = this.timer;
        RequestMetricBuilder metrics = this.metrics;
        try {
            OutputStream outputStream = connection.getOutputStream();
            if (outputStream != null) {
                // Writes go through MetricsOutputStream, which shares this metric builder and
                // timer.
                return new MetricsOutputStream(outputStream, metrics, timer);
            } else {
                return outputStream;
            }
        } catch (IOException e) {
            ViewFinder.logError(timer, metrics, metrics);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        // The response start is taken before the possibly blocking getResponseCode, and only on
        // the first of this or getResponseMessage.
        if (firstResponseUs == -1) {
            long now = timer.elapsedMicros();
            firstResponseUs = now;
            ProtoMessage.ApplicationInfoBuilder builder = metrics.builder;
            // The builder is made mutable before its message is written directly.
            builder.ensureMutable();
            NetworkMetric.setResponseStartUs((NetworkMetric) builder.message, now);
        }
        try {
            int responseCode = connection.getResponseCode();
            metrics.setResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            ViewFinder.logError(timer, metrics, metrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection connection = this.connection;
        recordRequestMethod();
        if (firstResponseUs == -1) {
            long now = timer.elapsedMicros();
            firstResponseUs = now;
            ProtoMessage.ApplicationInfoBuilder builder = metrics.builder;
            builder.ensureMutable();
            NetworkMetric.setResponseStartUs((NetworkMetric) builder.message, now);
        }
        try {
            String responseMessage = connection.getResponseMessage();
            // The response code is also recorded, read from the same status line.
            metrics.setResponseCode(connection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            ViewFinder.logError(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Equality, hash and text all delegate to the wrapped connection.
     */
    @Override
    public final boolean equals(Object obj) {
        return connection.equals(obj);
    }

    @Override
    public final int hashCode() {
        return connection.hashCode();
    }

    @Override
    public final String toString() {
        return connection.toString();
    }

    /**
     * Besides stamping the start, picks the metric's method: the connection's own, else POST when
     * output is enabled, else GET; e.g. a null method with setDoOutput(true) records POST.
     */
    public final void recordRequestMethod() {
        if (requestStartUs == -1) {
            timer.reset();
            metrics.setRequestStartMicros(requestStartUs = timer.startMicros);
        }

        String requestMethod = connection.getRequestMethod();
        if (requestMethod != null) {
            metrics.setHttpMethod(requestMethod);
        } else if (connection.getDoOutput()) {
            metrics.setHttpMethod("POST");
        } else {
            metrics.setHttpMethod("GET");
        }
    }
}

/*
 * Wraps an HTTP callback so that a network performance metric is recorded before each outcome is
 * passed on. On failure it fills the metric builder with the original request's URL and method
 * plus the start time, then logs it through ViewFinder.logFailure. On a response it gives the
 * response, the builder, the start time and the timer's elapsed value to FirebasePerfOkHttpClient.
 * In both paths the delegate is called after the metric step.
 */
package unnamed;

import okhttp3.Response;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public final class PerfCallback implements HttpCallback {
    public final HttpCallback delegate;
    public final MetricBuilder metricsBuilder;
    public final long startTime;
    /**
     * Its elapsed value is read when a response arrives, and it is passed to logFailure on
     * failure.
     */
    public final TraceTimer responseSize;

    public PerfCallback(HttpCallback httpCallback, PerfContext perfContext, TraceTimer traceTimer, long j) {
        this.delegate = httpCallback;
        this.metricsBuilder = new MetricBuilder(perfContext);
        this.startTime = j;
        this.responseSize = traceTimer;
    }

    @Override
    public final void onFailure(Interceptors interceptors, IOException iOException) {
        // Assumes the call object is a Request2 and reads the request as it was before any
        // interceptor changed it.
        HttpRequest request = ((Request2) interceptors).originalRequest;
        MetricBuilder builder = this.metricsBuilder;
        if (request != null) {
            UrlInfo url = request.url;
            if (url != null) {
                try {
                    // Parses the URL text with java.net.URL. A malformed URL throws a
                    // RuntimeException, so the delegate never learns of the failure.
                    builder.setUrl(new URL(url.urlText).toString());
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
            }
            String str = request.method;
            if (str != null) {
                builder.setHttpMethod(str);
            }
        }
        builder.setRequestStartTime(this.startTime);
        ViewFinder.logFailure(this.responseSize, builder, builder);
        this.delegate.onFailure(interceptors, iOException);
    }

    @Override
    public final void onResponse(Interceptors interceptors, Response response) {
        FirebasePerfOkHttpClient.a(response, this.metricsBuilder, this.startTime, this.responseSize.elapsed());
        this.delegate.onResponse(interceptors, response);
    }
}

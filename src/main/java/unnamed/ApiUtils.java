/*
 * Three static one-line wrappers: read metric 6 from a FrameMetrics sample, fetch the ICU time
 * zone named "UTC", and fail a CompletableFuture with a Retrofit HttpException.
 */
package unnamed;

import android.icu.util.TimeZone;
import android.view.FrameMetrics;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public final class ApiUtils {
    public static long getMetricValue(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(6);
    }

    public static TimeZone getUtcTimeZone() {
        return android.icu.util.TimeZone.getTimeZone("UTC");
    }

    public static void completeExceptionally(CompletableFuture completableFuture, HttpException httpException) {
        completableFuture.completeExceptionally(httpException);
    }
}

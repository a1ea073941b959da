/*
 * Runs one of five deferred actions, chosen by the integer given at construction, and casts the
 * stored target to whatever type that branch needs. Kind 0 fails a pending task with a timeout
 * IOException. Kind 1 runs a held client. Kind 2 runs pending executor work, then either clears a
 * stale stored referrer and logs a placeholder campaign event, or replays the stored referrer as
 * an event. Kind 3 clears an ad session's pending task, and any other kind reports the measurement
 * service as disconnected. If kind and target do not match, the cast throws ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.Set;

// Runs one of several deferred tasks, chosen by the kind given at construction
public final class DispatchRunnable5 implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 3 each have their own branch, and every other value
     * falls through to the disconnect branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the branch that kind selects.
     */
    public final Object target;

    public DispatchRunnable5(Object referrerService, int id) {
        this.kind = id;
        this.target = referrerService;
    }

    @Override
    public final void run() {
        int i = this.kind;
        DeliverCallback provider;
        if (i == 0) {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
            Exception rpcException = new IOException("TIMEOUT");
            // trySetException returns false when the task has already completed, so the warning is
            // logged only when the timeout is what completes it.
            if (taskCompletionSource.trySetException(rpcException)) {
                Log.w("Rpc", "No response");
            }
        } else if (i == 1) {
            ((ClientHolder) this.target).execute();
        } else if (i == 2) {
            ReferrerRecorder recorder = ((EventLogger) this.target).referrerRecorder;
            AppContext am = recorder.appMeasurement;
            TaskExecutor taskExecutor = am.executor;
            AppContext.requireInitialized(taskExecutor);
            taskExecutor.runPending();
            // When no parameters are stored, nothing else happens, not even the timer reset.
            if (recorder.hasStoredParams()) {
                // A stale cache drops the stored referrer and logs a placeholder _cmpx event with
                // source and medium not set and _cc equal to 1.
                if (recorder.isStale()) {
                    EventLogger logger = am.logger;
                    Preferences preferences = am.prefs;
                    AppContext.requirePrefs(preferences);
                    provider = preferences.referrerStore;
                    provider.setReferrer(null);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "(not set)");
                    bundle.putString("medium", "(not set)");
                    bundle.putString("_cis", "intent");
                    bundle.putLong("_cc", 1L);
                    AppContext.requireLogger(logger);
                    logger.logEvent(bundle, "auto", "_cmpx");
                } else {
                    EventLogger logger2 = am.logger;
                    Preferences prefs2 = am.prefs;
                    AppContext.requirePrefs(prefs2);
                    provider = prefs2.referrerStore;
                    String attributionString = provider.getReferrer();
                    // A null or empty referrer only logs an error; the stored referrer is still
                    // cleared below.
                    if (TextUtils.isEmpty(attributionString)) {
                        Logger2 appLogger = am.appLogger;
                        AppContext.requireInitialized(appLogger);
                        appLogger.errorSink.log("Cache still valid but referrer not found");
                    } else {
                        // Elapsed milliseconds are floored to whole hours, minus one. For example,
                        // 7,500,000 ms gives 2 - 1 = 1, so _cc below becomes 3,600,000.
                        long diffHours = (prefs2.timer.elapsed() / 3600000) - 1;
                        Uri uri = Uri.parse(attributionString);
                        Bundle referrer = new Bundle();
                        String source = uri.getPath();
                        // pair.first holds the URI path; if the path is null, the event origin
                        // falls back to "app".
                        Pair<Object, Object> pair = new Pair<>(source, referrer);
                        Set<String> queryPairs = uri.getQueryParameterNames();
                        // Each query parameter becomes a string extra; when a name repeats,
                        // getQueryParameter returns only its first value.
                        for (String queryPair : queryPairs) {
                            referrer.putString(queryPair, uri.getQueryParameter(queryPair));
                        }
                        referrer.putLong("_cc", diffHours * 3600000);
                        String origin = pair.first == null ? "app" : (String) pair.first;
                        AppContext.requireLogger(logger2);
                        logger2.logEvent(referrer, origin, "_cmp");
                    }
                    provider.setReferrer(null);
                }
                AppContext.requirePrefs(am.prefs);
                Preferences prefs = am.prefs;
                long recompDiff = 0;
                // Both branches reach this reset to zero, so the next staleness check measures
                // from now.
                prefs.timer.reset(recompDiff);
            }
        } else if (i != 3) {
            ServiceBinderImpl connection = (ServiceBinderImpl) this.target;
            ServiceBinder binder = connection.binder;
            Context context = binder.appContext.context;
            ServiceBinder.onServiceDisconnected(binder, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
        } else {
            ((AdSession) this.target).pendingTask = null;
        }
    }
}

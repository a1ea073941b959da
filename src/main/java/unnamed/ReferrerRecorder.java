/*
 * Stores a set of parameters as one URI string, with a timestamp, in app storage. It also reports
 * whether a stored set exists and whether it has outlived a configured lifetime. storeParams
 * writes the timestamp, and hasStoredParams and isStale read it.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class ReferrerRecorder {
    public final AppContext appMeasurement;

    public ReferrerRecorder(AppContext appContext) {
        this.appMeasurement = appContext;
    }

    public final void storeParams(Bundle bundle, String path) {
        AppContext appContext = this.appMeasurement;
        WorkerThread worker = appContext.worker;
        // Must run on the worker thread. The check is made before anything else is read.
        AppContext.ensureActive(worker);
        worker.checkOnWorkerThread();
        if (!this.appMeasurement.isDisabled()) {
            String defaultPath = "auto";
            // An empty bundle stores nothing. Otherwise path must be non-null, because isEmpty is
            // called on it. An empty path becomes "auto", so a bundle {a=1} with path "" is stored
            // as auto?a=1.
            if (bundle.isEmpty()) {
                path = null;
            } else {
                if (true == path.isEmpty()) {
                    path = defaultPath;
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                path = builder.build().toString();
            }
            if (!TextUtils.isEmpty(path)) {
                AppContext storeContext = this.appMeasurement;
                AppContext.ensureInitialized(storeContext.storage);
                storeContext.storage.storedParams.setValue(path);
                AppContext timeContext = this.appMeasurement;
                AppContext.ensureInitialized(timeContext.storage);
                timeContext.clock.getClass();
                // Taken after the string is written, so the stored time marks this write.
                long currentTimeMillis = System.currentTimeMillis();
                timeContext.storage.storedTimestamp.setTime(currentTimeMillis);
            }
        }
    }

    public final boolean hasStoredParams() {
        AppContext appContext = this.appMeasurement;
        AppContext.ensureInitialized(appContext.storage);
        // A timestamp of zero or less means nothing has been stored.
        return appContext.storage.storedTimestamp.getTime() > 0;
    }

    public final boolean isStale() {
        if (!hasStoredParams()) {
            return false;
        }
        AppContext appContext = this.appMeasurement;
        appContext.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        AppContext.ensureInitialized(appContext.storage);
        long age = currentTimeMillis - appContext.storage.storedTimestamp.getTime();
        ConfigFlag flag = Defaults.PARAMS_TTL;
        // For example, params stored at 1000 ms, checked at 5000 ms with a configured lifetime of
        // 3000 ms, give an age of 4000 and count as stale.
        return age > appContext.config.getLong(null, flag);
    }
}

/*
 * Continuation run when app settings arrive for Crashlytics. Null settings log a warning and yield
 * a task completed with null. Otherwise it runs CrashChecks.verify on the core, completes the
 * unsent-reports signal on the stored executor and completes the report-action signal, then also
 * yields a null-result task.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import android.util.Log;

import java.util.concurrent.Executor;

public final class CrashlyticsSettingsHandler implements SettingsContinuation {
    public final Executor executor;
    public final CrashReportSender owner;

    public CrashlyticsSettingsHandler(CrashReportSender owner, Executor executor) {
        this.owner = owner;
        this.executor = executor;
    }

    @Override
    public final Task then(Object obj) {
        Task2 task;
        AppSettings settings = (AppSettings) obj;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            task = TaskUtils.forResult(null);
        } else {
            CrashReportSender sender = this.owner;
            CrashChecks.verify(sender.controller.core);
            CrashController controller = sender.controller;
            // The stored executor is used only for this completion; the report-action signal is
            // completed directly.
            controller.core.unsentReports.completeOn(null, executor);
            controller.core.reportAction.complete(null);
            task = TaskUtils.forResult(null);
        }
        return task;
    }
}

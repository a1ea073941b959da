/*
 * Continues a task once app settings arrive. With non-null settings it starts two tasks: session
 * tracking on the owner's report manager, and report sending on the given executor. It returns a
 * task that completes when both are done. Null settings log a warning and yield an already
 * finished task with a null result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import android.util.Log;

import java.util.Arrays;
import java.util.concurrent.Executor;

public final class CrashSettingsContinuation implements i65 {
    public final CrashController owner;
    public final Executor executor;
    public final String apiKey;

    public CrashSettingsContinuation(CrashController controller, Executor executor, String apiKey) {
        this.owner = controller;
        this.executor = executor;
        this.apiKey = apiKey;
    }

    @Override
    public final Task f(Object result) {
        LayoutParams settings = (LayoutParams) result;
        if (settings != null) {
            Task[] tasks = new Task[2];
            tasks[0] = SessionTracker.track(this.owner.reportManager);
            // The API key is passed only when owner.shouldSend is set; otherwise send receives
            // null.
            tasks[1] = this.owner.reportManager.sender.send(this.owner.shouldSend ? this.apiKey : null, this.executor);
            return TaskUtils.whenAll(Arrays.asList(tasks));
        }
        Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
        return TaskUtils.forResult(null);
    }
}

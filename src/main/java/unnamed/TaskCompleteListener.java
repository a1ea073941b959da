package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Callback that receives a Task through onComplete.
 */
public interface TaskCompleteListener<TResult> {
    void onComplete(Task settingsTask);
}

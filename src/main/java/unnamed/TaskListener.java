package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Called once the Task finishes, whether or not it succeeded.
 */
public interface TaskListener<TResult> {
    void onComplete(Task<TResult> task);
}

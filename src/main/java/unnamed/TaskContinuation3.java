/*
 * Maps a Task to a continuation result; implementations may throw any Exception.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskContinuation3<TResult, TContinuationResult> {
    TContinuationResult continueWith(Task<TResult> task) throws Exception;
}
